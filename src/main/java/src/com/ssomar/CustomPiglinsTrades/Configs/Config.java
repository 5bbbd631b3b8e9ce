package src.com.ssomar.CustomPiglinsTrades.Configs;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import src.com.ssomar.CustomPiglinsTrades.CustomPiglinsTrades;

/**
 * A settings file in the plugin's data folder.
 */
public abstract class Config {

	private String fileName;
	protected FileConfiguration config;

	public Config(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * Reads the file from disk again; a missing file gives an empty configuration.
	 */
	public void setup(CustomPiglinsTrades plugin) {
		// config is null until this has run once. A missing file gives an empty configuration, and
		// nothing is written to disk.
		config = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), fileName));
	}

	public abstract void load(boolean updatePerformed);

	public abstract void reload();

	public abstract void update();

}
