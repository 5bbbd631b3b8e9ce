/*
 * Builds a fresh server, world, player and piglin before each test and keeps them in protected
 * fields that subclasses drive. The plugin's data folder lives in a JUnit temporary directory, so
 * each test begins from the defaults the plugin writes on first start. onlyResults swaps the
 * results folder's files and reloads, which is how tests put a known set of results into
 * ConfigMain. ground() and configMain() read back the world's item entities and the loaded config.
 */
package src.com.ssomar.CustomPiglinsTrades;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Piglin;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import src.com.ssomar.CustomPiglinsTrades.Configs.ConfigMain;
import stubs.server.StubPlayer;
import stubs.server.StubServer;
import stubs.server.StubWorld;

/**
 * Each test gets a stand-in server with the plug-in enabled on an empty data folder, the player
 * Steve and a piglin one block beside him.
 */
public abstract class ServerTestBase {

	/**
	 * JUnit supplies a new temporary folder for each test, so files written by one test never
	 * reach another.
	 */
	@TempDir
	protected Path plugins;
	protected StubServer server;
	protected StubWorld world;
	protected CustomPiglinsTrades plugin;
	protected StubPlayer player;
	protected Piglin piglin;

	@BeforeEach
	void startServer() {
		server = StubServer.start();
		world = server.getWorld("world");
		// Loading on the empty folder makes the plugin write its default config and results.
		plugin = (CustomPiglinsTrades) server.loadPlugin(getClass().getClassLoader(), plugins.toFile());
		player = server.addPlayer("Steve", new Location(world, 0, 64, 0));
		piglin = (Piglin) world.spawnEntity(new Location(world, 1, 64, 0), EntityType.PIGLIN);
	}

	protected File results() {
		return new File(plugin.getDataFolder(), "results");
	}

	/**
	 * Replaces every result with the ones given as id, YAML pairs, then reloads.
	 */
	protected void onlyResults(String... idAndYaml) throws IOException {
		// Every existing file goes first, so only the given results load.
		for(File f : results().listFiles()) f.delete();
		// Arguments come as id, YAML pairs; each pair becomes one file named after the id.
		for(int i = 0; i < idAndYaml.length; i += 2) {
			Files.write(new File(results(), idAndYaml[i] + ".yml").toPath(), idAndYaml[i + 1].getBytes(StandardCharsets.UTF_8));
		}
		// ConfigMain only sees the new files after this reload.
		plugin.onReload(false);
	}

	protected List<ItemStack> ground() {
		List<ItemStack> items = new ArrayList<ItemStack>();
		// Only the main world's item entities are listed; items in other worlds are not counted.
		for(Entity e : world.getEntities()) {
			if(e instanceof Item) items.add(((Item) e).getItemStack());
		}
		return items;
	}

	protected ConfigMain configMain() {
		return ConfigMain.getInstance();
	}

}
