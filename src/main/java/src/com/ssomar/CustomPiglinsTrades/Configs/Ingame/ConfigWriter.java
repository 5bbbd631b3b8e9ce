/*
 * Saves plugin settings to disk: each trade result goes to its own YAML file, and the global trade
 * options go to the plugin's main config. saveResult finds the result's file through ConfigMain,
 * creating data folder/results/<id>.yml when none is found. It then overwrites the result's keys
 * and writes the whole document back as UTF-8. writeConfig edits the plugin's main configuration
 * in memory and then saves it through the plugin, and deleteResult removes a result's file found
 * by the same lookup.
 */
package src.com.ssomar.CustomPiglinsTrades.Configs.Ingame;

import com.google.common.base.Charsets;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.io.Writer;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import src.com.ssomar.CustomPiglinsTrades.Configs.ConfigMain;
import src.com.ssomar.CustomPiglinsTrades.CustomPiglinsTrades;
import src.com.ssomar.CustomPiglinsTrades.Results.Result;

public class ConfigWriter {

    protected FileConfiguration config;
    private CustomPiglinsTrades main = CustomPiglinsTrades.getPlugin();

    public ConfigWriter(){
        // Keeps a reference to the plugin's main configuration, which writeConfig edits and the
        // plugin's saveConfig later writes.
        config = main.getConfig();
    }

    public static void saveResult(Result result) {
        File file = null;

        if((file = ConfigMain.searchFileOfResult(result.getId())) == null) {
            try {
                new File(CustomPiglinsTrades.getPlugin().getDataFolder() + "/results/" + result.getId() + ".yml").createNewFile();
                // The lookup is repeated after creation, so the File used below comes from the
                // same search that finds existing results.
                file = ConfigMain.searchFileOfResult(result.getId());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        // A failed creation throws above with its cause, so file is set here.
        FileConfiguration fileConfiguration = YamlConfiguration.loadConfiguration(file);

        // These four values are always written. Each optional field below is either written or set
        // to null, which removes the key in Bukkit's configuration, so a field cleared in the
        // editor disappears from the file.
        fileConfiguration.set("chance", result.getChance());
        fileConfiguration.set("delayOfTrade", result.getDelayOfTrade());
        fileConfiguration.set("cooldown", result.getCooldown());
        fileConfiguration.set("cooldownMsg", result.getCooldownMsg());

        if(result.hasMaterial()) fileConfiguration.set("requiredMaterial", result.getMaterial().toString());
        else fileConfiguration.set("requiredMaterial", null);

        if(result.hasRequiredEI()) fileConfiguration.set("requiredEI", result.getRequiredEI());
        else fileConfiguration.set("requiredEI", null);

        if(result.hasRequiredMMOItems()) fileConfiguration.set("requiredMMOItem", result.getRequiredMMOItem());
        else fileConfiguration.set("requiredMMOItem", null);

        // Professions are stored under numeric keys 0, 1, 2... in key-set order, e.g. two
        // professions give mmocore.professions.0 and mmocore.professions.1. Old entries are
        // cleared first, so a removed profession does not stay in the file.
        int i = 0;
        // Without professions, the whole mmocore section is removed, not only its professions
        // list.
        if(result.hasMMOCoreProfessions()){
            fileConfiguration.set("mmocore.professions", null);
            for(String profession : result.getMMOCoreProfessions().keySet()){
                fileConfiguration.set("mmocore.professions."+i+".name", profession);
                fileConfiguration.set("mmocore.professions."+i+".level", result.getMMOCoreProfessions().get(profession));
                i++;
            }
        }else fileConfiguration.set("mmocore", null);

        if(result.hasAcceptedWorlds()) fileConfiguration.set("acceptedWorlds", result.getAcceptedWorlds());
        else fileConfiguration.set("acceptedWorlds", null);

        if(result.hasPlayerCommands()) fileConfiguration.set("playerCommands", result.getPlayerCommands());
        else fileConfiguration.set("playerCommands", null);

        if(result.hasPiglinCommands()) fileConfiguration.set("piglinCommands", result.getPiglinCommands());
        else fileConfiguration.set("piglinCommands", null);

        try {
            // The YAML text is written through an explicit UTF-8 writer, and finally closes it
            // even when writing fails. An IOException is only printed, so the caller is not told
            // that the save failed.
            Writer writer = new OutputStreamWriter(new FileOutputStream(file), Charsets.UTF_8);
            try {
                writer.write(fileConfiguration.saveToString());
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public void writeConfig(int delayOfTrade, boolean glowWhenTrade, boolean onlyAdult, boolean preventOverLimitDrop){
        config.set("delayOfTrade", delayOfTrade);
        config.set("glowWhenTrade", glowWhenTrade);
        config.set("onlyAdult", onlyAdult);
        config.set("preventOverLimitDrop", preventOverLimitDrop);
        // Writes the updated main configuration to disk; until then the four values are changed
        // only in memory.
        main.saveConfig();

    }

    public void deleteResult(String id){
        File file = null;
        // Nothing happens when no file matches the id.
        if((file = ConfigMain.searchFileOfResult(id)) != null) {
            file.delete();
        }
    }

}
