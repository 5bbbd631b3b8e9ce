/*
 * Plain data holder for one trade. Selection and the editors work directly on its fields. The has*
 * methods turn sentinel values into booleans: a delay or cooldown counts only above 0, and an
 * empty world list, profession map or command list means none. ResultSelector keeps a result only
 * if its requiredObject and the matching field fit the given item and its worlds allow the trade.
 * It then weighs the result by chance.
 */
package src.com.ssomar.CustomPiglinsTrades.Results;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;

/**
 * One configured trade: what the piglin must be given, how likely it is drawn, and the commands it
 * runs. The lists and the map are mutable, and the editors change them in place.
 */
public class Result {

	private String id;
	/**
	 * This is a relative weight. ResultSelector sums the chances and rolls below the total, so a
	 * result with chance 0 is never drawn.
	 */
	private int chance;
	private String path;
	/** In seconds; -1 means the delayOfTrade of the general config. */
	private int delayOfTrade = -1;
	/** In seconds; 0 means no cooldown. */
	private int cooldown = 0;
	private String cooldownMsg = "";
	private List<String> acceptedWorlds = new ArrayList<String>();
	/**
	 * This decides which one field, material, requiredEI or requiredMMOItem, ResultSelector
	 * compares. When it is null, no selector constructor keeps the result.
	 */
	private RequiredObject requiredObject;
	private Material material;
	private String requiredEI;
	private String requiredMMOItem;
	/**
	 * Each entry maps a profession name to a minimum level. The LinkedHashMap keeps the order in
	 * which entries were put.
	 */
	private Map<String, Integer> MMOCoreProfessions = new LinkedHashMap<String, Integer>();
	/**
	 * The getters return these lists themselves, and the setters store the given list without
	 * copying. A caller's list is therefore shared with this result.
	 */
	private List<String> playerCommands = new ArrayList<String>();
	private List<String> piglinCommands = new ArrayList<String>();

	public Result(String id, int chance) {
		this.id = id;
		this.chance = chance;
	}

	public String getId() {
		return id;
	}

	public int getChance() {
		return chance;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public int getDelayOfTrade() {
		return delayOfTrade;
	}

	public void setDelayOfTrade(int delayOfTrade) {
		this.delayOfTrade = delayOfTrade;
	}

	/**
	 * Both -1 and 0 give false here; only a value such as 5 gives true.
	 */
	public boolean hasDelayOfTrade() {
		return delayOfTrade > 0;
	}

	public int getCooldown() {
		return cooldown;
	}

	public void setCooldown(int cooldown) {
		this.cooldown = cooldown;
	}

	public boolean hasCooldown() {
		return cooldown > 0;
	}

	public String getCooldownMsg() {
		return cooldownMsg;
	}

	public void setCooldownMsg(String cooldownMsg) {
		this.cooldownMsg = cooldownMsg;
	}

	public List<String> getAcceptedWorlds() {
		return acceptedWorlds;
	}

	public void setAcceptedWorlds(List<String> acceptedWorlds) {
		this.acceptedWorlds = acceptedWorlds;
	}

	/**
	 * When this is false, isAccepted in ResultSelector lets the trade happen in every world.
	 */
	public boolean hasAcceptedWorlds() {
		return !acceptedWorlds.isEmpty();
	}

	public RequiredObject getRequiredObject() {
		return requiredObject;
	}

	public void setRequiredObject(RequiredObject requiredObject) {
		this.requiredObject = requiredObject;
	}

	public Material getMaterial() {
		return material;
	}

	public void setMaterial(Material material) {
		this.material = material;
	}

	public boolean hasMaterial() {
		return material != null;
	}

	public String getRequiredEI() {
		return requiredEI;
	}

	public void setRequiredEI(String requiredEI) {
		this.requiredEI = requiredEI;
	}

	public boolean hasRequiredEI() {
		// Null and "" both count as no required ExecutableItem.
		return requiredEI != null && !requiredEI.isEmpty();
	}

	public String getRequiredMMOItem() {
		return requiredMMOItem;
	}

	public void setRequiredMMOItem(String requiredMMOItem) {
		this.requiredMMOItem = requiredMMOItem;
	}

	public boolean hasRequiredMMOItems() {
		return requiredMMOItem != null && !requiredMMOItem.isEmpty();
	}

	public Map<String, Integer> getMMOCoreProfessions() {
		return MMOCoreProfessions;
	}

	public void setMMOCoreProfessions(Map<String, Integer> MMOCoreProfessions) {
		this.MMOCoreProfessions = MMOCoreProfessions;
	}

	public boolean hasMMOCoreProfessions() {
		return !MMOCoreProfessions.isEmpty();
	}

	public List<String> getPlayerCommands() {
		return playerCommands;
	}

	public void setPlayerCommands(List<String> playerCommands) {
		this.playerCommands = playerCommands;
	}

	public boolean hasPlayerCommands() {
		return !playerCommands.isEmpty();
	}

	public List<String> getPiglinCommands() {
		return piglinCommands;
	}

	public void setPiglinCommands(List<String> piglinCommands) {
		this.piglinCommands = piglinCommands;
	}

	public boolean hasPiglinCommands() {
		return !piglinCommands.isEmpty();
	}

}
