/*
 * Plugin entry point. On enable it stores the static instance, sets up cooldowns, writes the
 * default config, loads the results, then registers three listeners and the cpt command executor.
 * getPlugin and the has* checks give other classes the instance and tell them whether optional
 * plugins are running.
 */
package src.com.ssomar.CustomPiglinsTrades;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

import src.com.ssomar.CustomPiglinsTrades.Commands.CommandsClass;
import src.com.ssomar.CustomPiglinsTrades.Configs.ConfigMain;
import src.com.ssomar.CustomPiglinsTrades.Configs.Ingame.InteractionGUI;
import src.com.ssomar.CustomPiglinsTrades.Events.PiglinsDeathEvent;
import src.com.ssomar.CustomPiglinsTrades.Events.PiglinsEvent;
import src.com.ssomar.CustomPiglinsTrades.cooldowns.CooldownsManager;

public class CustomPiglinsTrades extends JavaPlugin {

	private static CustomPiglinsTrades plugin;

	@Override
	public void onEnable() {
		// getPlugin returns null until this line runs.
		plugin = this;
		new CooldownsManager().setup(this);
		// saveDefaultConfig writes config.yml only when the file does not exist yet.
		saveDefaultConfig();
		// On a first start this also copies the default results into the results folder.
		ConfigMain.getInstance().reload();
		getServer().getPluginManager().registerEvents(new PiglinsEvent(), this);
		getServer().getPluginManager().registerEvents(new PiglinsDeathEvent(), this);
		getServer().getPluginManager().registerEvents(new InteractionGUI(), this);
		getCommand("cpt").setExecutor(new CommandsClass());
	}

	/**
	 * Reads config.yml and every result file again; with log, the count of results is logged.
	 */
	public void onReload(boolean log) {
		// config.yml is read from disk again before the results are reloaded.
		reloadConfig();
		ConfigMain.getInstance().reload();
		if(log) getLogger().info("[CustomPiglinsTrades] "+ConfigMain.getInstance().getResults().size()+" results loaded");
	}

	public static CustomPiglinsTrades getPlugin() {
		return plugin;
	}

	public static boolean hasExecutableItems() {
		// The plugin manager is asked on every call, so the answer follows plugins that are
		// enabled or disabled while the server runs.
		return Bukkit.getPluginManager().isPluginEnabled("ExecutableItems");
	}

	public static boolean hasMMOITEMS() {
		return Bukkit.getPluginManager().isPluginEnabled("MMOItems");
	}

	public static boolean hasMMOCORE() {
		return Bukkit.getPluginManager().isPluginEnabled("MMOCore");
	}

}
