/*
 * Loads the plugin's main settings and its trade results (each a Result built from one YAML file)
 * into one shared instance. On load, messages and flags are read from config.yml, then every .yml
 * under the data folder's results directory is read, walking subfolders in sorted name order. If
 * that directory is missing, the bundled default files are copied out first and load runs again.
 * Each file passes through getResult, which turns chance, delay, cooldown, world, required item
 * and command keys into a Result. Loaded results sit in a list and in an index by material, and
 * the ResultSelector getters build from that list.
 */
package src.com.ssomar.CustomPiglinsTrades.Configs;

import com.ssomar.executableitems.api.ExecutableItemsAPI;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.Indyuce.mmocore.MMOCore;
import net.Indyuce.mmocore.api.experience.Profession;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import src.com.ssomar.CustomPiglinsTrades.Commands.runnable.EntityCommand;
import src.com.ssomar.CustomPiglinsTrades.CustomPiglinsTrades;
import src.com.ssomar.CustomPiglinsTrades.Results.RequiredObject;
import src.com.ssomar.CustomPiglinsTrades.Results.Result;
import src.com.ssomar.CustomPiglinsTrades.Results.ResultSelector;
import src.com.ssomar.CustomPiglinsTrades.Util.StringConverter;

public final class ConfigMain extends Config{

	/**
	 * Created on first call to getInstance and shared by every static accessor.
	 */
	private static ConfigMain instance = null;
	/**
	 * Shared by all instances; it colors messages and command lines as they are read.
	 */
	private static StringConverter sc = new StringConverter();
	

	/**
	 * Keyed by each result's required material. Two results with the same material leave the one
	 * loaded later in sorted order.
	 */
	private Map<Material, Result> resultsByMaterial = new HashMap<>();
	/**
	 * All loaded results in load order, including those without a material. Every ResultSelector
	 * getter builds from this list.
	 */
	private List<Result> results = new ArrayList<Result>();
	/**
	 * Replaced on each call to a getResultSelector overload, so it holds the last selector built.
	 */
	private ResultSelector resultSelector;
	/**
	 * Set only when config.yml has delayOfTrade. Without that key it keeps its previous value,
	 * which is 0 before any load.
	 */
	private int delay;
	private boolean glowWhenTrade;
	private boolean onlyAdult;
	private boolean preventOverLimitDrop;
	/**
	 * Running count of result files loaded in one pass. Nested folders share it, so the 20-file
	 * cap below counts across the whole tree.
	 */
	private int cpt = 0;

	private String alreadyTrade;
	private String cantDrop;

	/**
	 * Private so that getInstance is the only way to get the object.
	 */
	private ConfigMain() {
		super("config.yml");
	}

	public FileConfiguration getConfigFile() {
		return this.config;
	}

	/**
	 * Reads settings first, then rebuilds the result list and index from disk. Both collections
	 * are replaced rather than cleared, so callers holding an old list keep its old contents.
	 */
	@Override
	public void load(boolean updatePerformed) {
		this.alreadyTrade = sc.coloredString(config.getString("alreadyTrade", "&6&l[CPT] &eThis piglin is already in trade !"));
		this.cantDrop = sc.coloredString(config.getString("cantDrop", "&6&l[CPT] &eYou cant throw more of 1 &a%material% &enear of Piglin"));
		this.preventOverLimitDrop = config.getBoolean("preventOverLimitDrop", false);
		
		// When SsomarDev.isLotOfWork() is true the key is refused and delay falls back to 3.
		// Otherwise a value of 0 or below becomes 1; for example, delayOfTrade: -5 yields 1.
		if(config.contains("delayOfTrade")){
			if(SsomarDev.isLotOfWork()) {
				CustomPiglinsTrades.getPlugin().getServer().getLogger().severe("[CustomPiglinsTrades] option delayOfTrade is only for the premium version !");
				this.delay = 3;
			}
			else {
				this.delay = config.getInt("delayOfTrade", 3);
				if(delay <= 0) {
					CustomPiglinsTrades.getPlugin().getServer().getLogger().severe("[CustomPiglinsTrades] Invalid delayOfTrade, set auto to the default (1)");
					this.delay = 1;
				}
			}
		}

		this.glowWhenTrade = config.getBoolean("glowWhenTrade", false);
		this.onlyAdult = config.getBoolean("onlyAdult", false);
		
		// The list and the index are rebuilt on each load, so reloading does not keep the old entries in them.
		this.results = new ArrayList<Result>();
		this.resultsByMaterial = new HashMap<>();

		// With no results folder, each bundled default is copied out and load runs again once the
		// folder exists. The second pass then reads the copied files.
		if(!(new File(CustomPiglinsTrades.getPlugin().getDataFolder()+"/results").exists())){
			CustomPiglinsTrades.getPlugin().getServer().getLogger().severe("[CustomPiglinsTrades] CANT LOAD YOUR RESULTS, FOLDER 'results' not found !");
			CustomPiglinsTrades.getPlugin().getServer().getLogger().severe("[CustomPiglinsTrades] DEFAULT RESULTS CREATED !");
			// The boolean passed in does not change the returned names, so the same 18 files are
			// written.
			for(String s : getDefaultResultsName(SsomarDev.isLotOfWork())) {
				try {
					// The output path and the jar resource path share the name, so "quartz" maps
					// to results/quartz.yml on both sides.
					File out = new File(CustomPiglinsTrades.getPlugin().getDataFolder()+"/results/", s + ".yml");
			        InputStream in = getClass().getResourceAsStream("/src/com/ssomar/CustomPiglinsTrades/Configs/results/" + s + ".yml");

	                // mkdirs creates the results folder on the first file, and the folder-exists
	                // check further down depends on it.
	                if (!out.exists()) {
		                CustomPiglinsTrades.getPlugin().getDataFolder().mkdirs();
		        		out.getParentFile().mkdirs();
	        			out.createNewFile();

		                OutputStream output = new FileOutputStream(out);
		                try {
		                    byte buffer[] = new byte[1024];
		                    int len;
		                    while ((len = in.read(buffer)) > -1)
		                        output.write(buffer, 0, len);
		                } finally {
		                    output.close();
		                    in.close();
		                }

	                }else {
	                	// If any target file already exists, load stops here without copying the
	                	// rest or loading any results.
	                	return;
	                }
				}catch (IOException e) {
				}
			}
			
			// Runs load a second time. The folder now exists, so that pass reaches
			// loadResultsbyFile instead of copying again.
			if(new File(CustomPiglinsTrades.getPlugin().getDataFolder()+"/results").exists()) load(false);
			return;
		}

		loadResultsbyFile();
	}
	
	/**
	 * Names of the bundled default result files, each matching a resource under Configs/results/
	 * with ".yml" appended.
	 */
	public List<String> getDefaultResultsName(boolean premium){
		List<String> r = new ArrayList<String>();
		r.add("blackstone");
		r.add("crying_obsidian");
		r.add("ender_pearl");
		r.add("fire_charge");
		r.add("gravel");
		r.add("iron_nugget");
		r.add("leather");
		r.add("nether_brick");
		r.add("obsidian");
		r.add("potion_of_fire_resistance");
		r.add("quartz");
		r.add("soul_sand");
		r.add("soul_speed_enchanted_book");
		r.add("soul_speed_iron_boots");
		r.add("spectral_arrow");
		r.add("splah_potion_of_fire_resistance");
		r.add("string");
		r.add("water_bottle");

		return r;
	}
	
	/**
	 * Builds results from the bundled jar resources rather than from disk. It goes through
	 * getDefaultResult, so no file path is looked up, and a null result is skipped.
	 */
	public List<Result> loadDefaultResults(List<String> r){
		List<Result> results = new ArrayList<Result>();
		
		for(String s : r) {
			InputStream in = getClass().getResourceAsStream("/src/com/ssomar/CustomPiglinsTrades/Configs/results/" + s + ".yml");
			Result cr;
			if((cr = getResultByReader(new BufferedReader(new InputStreamReader(in)), s, false)) == null)continue;
			results.add(cr);
		}

		return results;
	}
	
	/**
	 * Resets cpt so the 20-file cap counts from zero on every load.
	 */
	public void loadResultsbyFile() {
		cpt = 0;
		List<String> folderNames=Arrays.asList(new File(CustomPiglinsTrades.getPlugin().getDataFolder()+"/results").list());
		// Sorting makes load order repeatable, and that order decides which result wins a shared
		// material in resultsByMaterial.
		Collections.sort(folderNames);
		
		for(String name : folderNames){
			
			File file = new File(CustomPiglinsTrades.getPlugin().getDataFolder()+"/results/"+name);
			if(file.isDirectory()) {
				loadResultsInFolder(file);
				continue;
			}
			
			if(file.getName().endsWith(".yml")) {
				// The name is the file name before its ending ".yml", e.g. "quartz.yml" gives "quartz".
				String itemName = file.getName().split("\\.yml$")[0];
				
				// With isLotOfWork() true, the 21st .yml stops the loop. For example, with 25
				// files only the first 20 in sorted order are loaded.
				if(SsomarDev.isLotOfWork() && cpt >=20) {
					CustomPiglinsTrades.getPlugin().getServer().getLogger().severe("[CustomPiglinsTrades] REQUIRE PREMIUM: to add more than 20 results you need the premium version");
					break;
				}
				
				Result cr;
				results.add(cr = getResultByFile(file, itemName, true));
				// Results with no valid requiredMaterial go only into the list, not the material
				// index.
				if (cr.hasMaterial()) {
					resultsByMaterial.put(cr.getMaterial(), cr);
				}
				cpt++;
				CustomPiglinsTrades.getPlugin().getServer().getLogger().fine("[CustomPiglinsTrade] "+itemName+" was loaded !");
			}
				
				
		}
		
	}
	
	/**
	 * Same steps as loadResultsbyFile for one subfolder, recursing into deeper folders in sorted
	 * order.
	 */
	public void loadResultsInFolder(File folder) {
		
		List<String> folderNames=Arrays.asList(folder.list());
		Collections.sort(folderNames);
		
		for(String name : folderNames){
			
			File file = new File(folder+"/"+name);
			if(file.isDirectory()) {
				loadResultsInFolder(file);
				continue;
			}
			
			if(file.getName().endsWith(".yml")) {
				String itemName = file.getName().split("\\.yml$")[0];

				if(SsomarDev.isLotOfWork() && cpt >=20) {
					CustomPiglinsTrades.getPlugin().getServer().getLogger().severe("[CustomPiglinsTrades] REQUIRE PREMIUM: to add more than 20 results you need the premium version");
					// This break only leaves the current folder's loop. The caller's loop keeps
					// going, but cpt is still 20 or more, so each later file also hits this check.
					break;
				}
				
				Result cr;
				results.add(cr = getResultByFile(file, itemName, true));
				if (cr.hasMaterial()) {
					resultsByMaterial.put(cr.getMaterial(), cr);
				}
				cpt++;
				CustomPiglinsTrades.getPlugin().getServer().getLogger().fine("[CustomPiglinsTrades] "+itemName+" was loaded !");
			}
				
				
		}
		
	}
	
	/**
	 * Depth-first search in sorted order for the first .yml whose base name equals result. Returns
	 * null when no file matches.
	 */
	public static File searchFileOfResult(String result) {
		List<String> folderNames=Arrays.asList(new File(CustomPiglinsTrades.getPlugin().getDataFolder()+"/results").list());
		Collections.sort(folderNames);
		
		for(String name : folderNames){
			File file = new File(CustomPiglinsTrades.getPlugin().getDataFolder()+"/results/"+name);
			if(file.isDirectory()) {
				File f = null;
				if((f = searchFileOfResultInFolder(result, file)) == null)continue;
				return f;
			}
			
			if(file.getName().endsWith(".yml")) {
				String itemName = file.getName().split("\\.yml$")[0];
				if(result.equals(itemName)) return file;
			}
		}
		return null;
	}
	
	/**
	 * Recursive helper for searchFileOfResult. A subfolder with no match returns null, and the
	 * search moves on to its next sibling.
	 */
	public static File searchFileOfResultInFolder(String result, File folder) {
		List<String> folderNames=Arrays.asList(folder.list());
		Collections.sort(folderNames);
		
		for(String name : folderNames){
			
			File file = new File(folder+"/"+name);
			if(file.isDirectory()) {
				File f = null;
				if((f = searchFileOfResultInFolder(result, file)) == null)continue;
				return f;
			}
			
			if(file.getName().endsWith(".yml")) {
				String itemName = file.getName().split("\\.yml$")[0];
				if(result.equals(itemName)) return file;
			}
				
				
		}

		return null;
	}

	/**
	 * Result names come from file base names, and getResultByID relies on the same convention to
	 * find the file again.
	 */
	public Result getResultByFile(File file, String resultName, boolean isEditor) {
		return getResult(YamlConfiguration.loadConfiguration(file), resultName, isEditor);
	}
	public Result getResultByID(String id, boolean isEditor) {
		return getResult(YamlConfiguration.loadConfiguration(searchFileOfResult(id)), id, isEditor);
	}
	/**
	 * Reader input has no file on disk, so it goes through the default path, which skips the
	 * setPath lookup.
	 */
	public Result getResultByReader(Reader file, String resultName, boolean isEditor) {
		return getDefaultResult(YamlConfiguration.loadConfiguration(file), resultName, isEditor);
	}
	
	public Result getResult(FileConfiguration config, String resultName, boolean isEditor){
		return getResult(config, resultName, isEditor, false);
	}
	
	public Result getDefaultResult(FileConfiguration config, String resultName, boolean isEditor){
		return getResult(config, resultName, isEditor, true);
	}

	/**
	 * Builds a Result from one YAML section. Each premium-only key is logged and ignored when
	 * isLotOfWork() is true, and optional plugin keys are read only if that plugin is present.
	 */
	public Result getResult(FileConfiguration config, String resultName, boolean isEditor, boolean isDefault){
		int chance = config.getInt("chance", -1);

		// A missing chance reads as -1, so a missing or non-positive chance becomes 1.
		if(chance <= 0) {
			CustomPiglinsTrades.getPlugin().getServer().getLogger().severe("[CustomPiglinsTrades] Invalid chance: for result: "+resultName+" set default chance: 1");
			chance = 1;
		}

		Result result = new Result(resultName, chance);
		// Non-default results record the path of the first file found by name, so two files with
		// the same base name in different folders both point to the first one.
		if(!isDefault) result.setPath(searchFileOfResult(resultName).getPath());
		
		if(config.contains("delayOfTrade")){
			if(SsomarDev.isLotOfWork()) {
				CustomPiglinsTrades.getPlugin().getServer().getLogger().severe("[CustomPiglinsTrades] option delayOfTrade is only for the premium version !");
			}
			else {
				int delayOfTrade = config.getInt("delayOfTrade", -1);
				if(delayOfTrade <= 0) {
					CustomPiglinsTrades.getPlugin().getServer().getLogger().severe("[CustomPiglinsTrades] Invalid delayOfTrade: for result: "+resultName+" set default delayOfTrade: 3");
					delayOfTrade = 3;
				}
				
				result.setDelayOfTrade(delayOfTrade);
			}
			
		}
		
		if(config.contains("cooldown")){
			if(SsomarDev.isLotOfWork()) {
				CustomPiglinsTrades.getPlugin().getServer().getLogger().severe("[CustomPiglinsTrades] option cooldown is only for the premium version !");
			}
			else {
				int cooldown = config.getInt("cooldown", 0);
				// A cooldown of 0 or below is logged and stored as 0.
				if(cooldown <= 0) {
					CustomPiglinsTrades.getPlugin().getServer().getLogger().severe("[CustomPiglinsTrades] Invalid cooldown: for result: "+resultName+" set default cooldown: 0");
					cooldown = 0;
				}
				
				result.setCooldown(cooldown);
			}
			
		}
		
		// Stored uncolored, unlike the messages in load.
		result.setCooldownMsg(config.getString("cooldownMsg","&4&l[CPT] &cYou are currently in cooldown, you can't trade with piglin ! (&6%cooldown% secs&c)"));

		
		if(config.contains("acceptedWorlds")) {
			if(SsomarDev.isLotOfWork()) {
				CustomPiglinsTrades.getPlugin().getServer().getLogger().severe("[CustomPiglinsTrades] option acceptedWorlds is only for the premium version !");
			}
			else {
				// An empty list is stored as is when the key exists.
				result.setAcceptedWorlds(config.getStringList("acceptedWorlds"));
			}
		}
		
		if(config.contains("requiredMaterial")) {
			// An unknown material name makes valueOf throw IllegalArgumentException. It is caught
			// silently, so the result keeps no material and stays out of resultsByMaterial.
			try {Material m = Material.valueOf(config.getString("requiredMaterial", "NULLLL"));
			result.setMaterial(m);
			result.setRequiredObject(RequiredObject.REQUIRED_MATERIAL);
			} catch (IllegalArgumentException | NullPointerException e) {}
		}
		// The required-object kind is set by each matching key in turn, so requiredEI, then
		// requiredMMOItem, overrides an earlier requiredMaterial.
		if (CustomPiglinsTrades.hasExecutableItems()) {
			if(config.contains("requiredEI")){
				if(SsomarDev.isLotOfWork()) {
					CustomPiglinsTrades.getPlugin().getServer().getLogger().severe("[CustomPiglinsTrades] option requiredEI is only for the premium version !");
				}
				else {
					String id;
					// Only an ID that the ExecutableItems API accepts is stored. Others are
					// logged, and the required object stays as before.
					if (ExecutableItemsAPI.isValidID(id = config.getString("requiredEI", ""))) {
						result.setRequiredEI(id);
						result.setRequiredObject(RequiredObject.REQUIRED_EXECUTABLEITEM);
					}
					else CustomPiglinsTrades.getPlugin().getServer().getLogger().severe("[CustomPiglinsTrades] Invalid requiredEI with id: "+ id +" for result: "+resultName);
				}
			}
			
		}
		
		if (CustomPiglinsTrades.hasMMOITEMS()) {
			if(config.contains("requiredMMOItem")){
				if(SsomarDev.isLotOfWork()) {
					CustomPiglinsTrades.getPlugin().getServer().getLogger().severe("[CustomPiglinsTrades] option requiredMMOItem is only for the premium version !");
				}
				else {
					// Stored without validation, unlike requiredEI.
					result.setRequiredMMOItem( config.getString("requiredMMOItem", "nulllllllllllllll"));
					result.setRequiredObject(RequiredObject.REQUIRED_MMOITEM);
				}
			}

		}
		
		if(CustomPiglinsTrades.hasMMOCORE()) {
			if(config.contains("mmocore")) {
				if(SsomarDev.isLotOfWork()) {
					CustomPiglinsTrades.getPlugin().getServer().getLogger().severe("[CustomPiglinsTrades] mmocore conditions is only for the premium version !");
				}
				else {
					ConfigurationSection cs = config.getConfigurationSection("mmocore");
					
					if(cs.contains("professions")) {
						ConfigurationSection csProfessions = cs.getConfigurationSection("professions");
						// Each child section holds a name and an optional level, which defaults to
						// 1 when absent.
						for(String index : csProfessions.getKeys(false)) {
							ConfigurationSection csProfess = csProfessions.getConfigurationSection(index);
							// A child without a name or section throws NullPointerException, which
							// is caught, and only that entry is skipped.
							try {
								String nameProfess = csProfess.getString("name");
								
								boolean exist = false;
								String id = "";
								// Matching ignores case, but the profession's own ID is stored, so
								// "mining" can be saved as "MINING" if that is the registered ID.
								for(Profession profess : MMOCore.plugin.professionManager.getAll()) {
									if(profess.getId().equalsIgnoreCase(nameProfess)) {
										exist = true;
										id = profess.getId();
										break;
									}
								}
								
								if(exist) result.getMMOCoreProfessions().put(id, csProfess.getInt("level", 1));
								else CustomPiglinsTrades.getPlugin().getServer().getLogger().severe("[CustomPiglinsTrades] Invalid MMOCore profession: "+nameProfess+" for result: "+resultName);
								
							}catch(NullPointerException e)
							{
							}
						}
					}
				}
			}
		}

		if(config.contains("playerCommands")){
			result.setPlayerCommands(getPlayerCommands(config.getStringList("playerCommands"), isEditor, resultName));
		}
		
		if(config.contains("piglinCommands")){
			result.setPiglinCommands(getEntityCommands(config.getStringList("piglinCommands"), isEditor, resultName));
		}

		return result;
	}
	
	/**
	 * Colors each line in place, so the caller's list is changed too. A line containing "DELAY "
	 * is kept only if the rest parses as an integer: "DELAY 20" leaves "20" and passes, "DELAY
	 * soon" is dropped. Errors are logged only when isEditor is true.
	 */
	public List<String> getPlayerCommands(List<String> lore, boolean isEditor, String itemName){
		List<String> cmds = new ArrayList<String>();
		for(int c = 0; c<lore.size(); c++) {
			lore.set(c, sc.coloredString(lore.get(c)));
			if(lore.get(c).contains("DELAY ")) {
				try {
					Integer.valueOf(lore.get(c).replaceAll("DELAY ", ""));
				}catch (Exception e) {
					if(isEditor)CustomPiglinsTrades.getPlugin().getServer().getLogger().severe("[CustomPiglinsTrades] Invalid delay "+lore.get(c)+" for item: "+itemName);
					continue;
				}
			}
			cmds.add(lore.get(c));
		}
		return cmds;
	}
	
	/**
	 * Checks the raw line, then parses the colored copy. Lines that are not entity commands are
	 * kept unchecked. Entity commands whose arguments fail verifArgs are dropped.
	 */
	public List<String> getEntityCommands(List<String> lore, boolean isEditor, String itemName){
		List<String> cmds = new ArrayList<String>();
		for(int c = 0; c<lore.size(); c++) {
			String ending = sc.coloredString(lore.get(c));
			if(EntityCommand.isValidEntityCommads(lore.get(c))) {
				EntityCommand cmd = EntityCommand.getEntityCommand(ending);
				List<String> args = EntityCommand.getECArgs(ending);
				
				String errorMsg = "";
				if(!(errorMsg = EntityCommand.verifArgs(cmd, args)).isEmpty()) {
					if(isEditor)CustomPiglinsTrades.getPlugin().getServer().getLogger().severe("[CustomPiglinsTrades] "+errorMsg+" for item: "+itemName);
					continue;
				}
			}
			cmds.add(ending);
		}
		return cmds;
	}
	
	/**
	 * Lists result names by walking the same tree in the same order as loading. It returns an
	 * empty list when the results folder is missing.
	 */
	public List<String> getAllResults(){
		ArrayList<String> results = new ArrayList<String>();
		if(new File(CustomPiglinsTrades.getPlugin().getDataFolder()+"/results").exists()) {
		List<String> folderNames=Arrays.asList(new File(CustomPiglinsTrades.getPlugin().getDataFolder()+"/results").list());
		Collections.sort(folderNames);
		
			for(String name : folderNames){
				File file = new File(CustomPiglinsTrades.getPlugin().getDataFolder()+"/results/"+name);
				if(file.isDirectory()) {
					results.addAll(getAllResultsOfFolder(file));
					continue;
				}
				
				if(file.getName().endsWith(".yml")) {
					results.add(file.getName().split("\\.yml$")[0]);
				}
			}
		}
		return results;
	}
	
	public List<String> getAllResultsOfFolder(File folder){
		ArrayList<String> results = new ArrayList<String>();
		List<String> folderNames=Arrays.asList(folder.list());
		Collections.sort(folderNames);
		
		   for(String name : folderNames){
		
			File file = new File(folder+"/"+name);
			if(file.isDirectory()) {
				results.addAll(getAllResultsOfFolder(file));
				continue;
			}
			
			if(file.getName().endsWith(".yml")) {
				results.add(file.getName().split("\\.yml$")[0]);
			}
		   }
		return results;
	}


	/**
	 * setup runs before load so that load reads the freshly set-up config.
	 */
	@Override
	public void reload() {
		setup(CustomPiglinsTrades.getPlugin());
		load(false);
	}

	public static FileConfiguration get() {
		return getInstance().getConfigFile();
	}

	@Override
	public void update() {}

	/**
	 * Lazy and not synchronized, so the first call creates the single instance.
	 */
	public static ConfigMain getInstance()
	{
		if (instance == null) instance = new ConfigMain();
		return instance;
	}

	public Map<Material, Result> getResultsByMaterial() {
		return resultsByMaterial;
	}
	public void setResultsByMaterial(Map<Material, Result> resultsByMaterial) {
		this.resultsByMaterial = resultsByMaterial;
	}
	public List<Result> getResults() {
		return results;
	}
	public void setResults(List<Result> results) {
		this.results = results;
	}
	public int getDelay() {
		return delay;
	}
	public void setDelay(int delay) {
		this.delay = delay;
	}
	public boolean isGlowWhenTrade() {
		return glowWhenTrade;
	}
	public void setGlowWhenTrade(boolean glowWhenTrade) {
		this.glowWhenTrade = glowWhenTrade;
	}
	public boolean isOnlyAdult() {
		return onlyAdult;
	}
	public void setOnlyAdult(boolean onlyAdult) {
		this.onlyAdult = onlyAdult;
	}
	public boolean isPreventOverLimitDrop() {
		return preventOverLimitDrop;
	}
	public void setPreventOverLimitDrop(boolean preventOverLimitDrop) {
		this.preventOverLimitDrop = preventOverLimitDrop;
	}
	public String getAlreadyTrade() {
		return alreadyTrade;
	}
	public void setAlreadyTrade(String alreadyTrade) {
		this.alreadyTrade = alreadyTrade;
	}
	public String getCantDrop() {
		return cantDrop;
	}
	public void setCantDrop(String cantDrop) {
		this.cantDrop = cantDrop;
	}
	/**
	 * Each overload builds a new selector over the current results list and stores it before
	 * returning it.
	 */
	public ResultSelector getResultSelector() {
		this.resultSelector = new ResultSelector(results);
		return resultSelector;
	}
	public ResultSelector getResultSelector(Material m, World world) {
		this.resultSelector = new ResultSelector(results, m, world);
		return resultSelector;
	}
	public ResultSelector getResultSelector(String resultName, World world) {
		this.resultSelector = new ResultSelector(results, resultName, world);
		return resultSelector;
	}
	public ResultSelector getResultSelector(String argument, boolean ei, World world) {
		this.resultSelector = new ResultSelector(results, argument, true, world);
		return resultSelector;
	}
	public void setResultSelector(ResultSelector resultSelector) {
		this.resultSelector = resultSelector;
	}
	
}
