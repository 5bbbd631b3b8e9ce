/*
 * Checks the plugin's start-up and its two commands. The first start must write config.yml and the
 * 18 default results, and a later start must read back edited files. A data folder that cannot
 * hold files must leave no results. "cpt editor" and "cpt create" must open the right inventories,
 * and the console or a command without an id gets a usage message.
 */
package src.com.ssomar.CustomPiglinsTrades;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import src.com.ssomar.CustomPiglinsTrades.Configs.Ingame.Results.ResultEditorManager;

class StartTest extends ServerTestBase {

	@Test
	void firstStartWritesTheDefaultsAndLoadsThem() {
		assertTrue(new File(plugin.getDataFolder(), "config.yml").isFile());
		// Eighteen default result files are written and all of them load.
		assertEquals(18, results().list().length);
		assertEquals(18, configMain().getResults().size());
		// The default trade delay is 3.
		assertEquals(3, configMain().getDelay());
	}

	@Test
	void aResultsFolderThatCannotBeMadeLeavesNoResults() throws IOException {
		// the data folder is a plain file, so nothing can be made in it
		for(File f : results().listFiles()) f.delete();
		results().delete();
		new File(plugin.getDataFolder(), "config.yml").delete();
		plugin.getDataFolder().delete();
		// createNewFile succeeding shows that a plain file now sits where the data folder was, so
		// the reload finds nothing to read and ends with no results.
		assertTrue(plugin.getDataFolder().createNewFile());
		plugin.onReload(false);
		assertTrue(configMain().getResults().isEmpty());
	}

	@Test
	void secondStartLoadsWhatIsOnDisk() throws IOException {
		File quartz = new File(results(), "quartz.yml");
		// quartz's chance is rewritten from 20 to 77 directly on disk, so a second start can only
		// show 77 by reading the file.
		Files.write(quartz.toPath(), new String(Files.readAllBytes(quartz.toPath()), StandardCharsets.UTF_8).replace("chance: 20", "chance: 77").getBytes(StandardCharsets.UTF_8));
		// Calling startServer again builds a new server on the same temporary folder, which acts
		// as a restart.
		startServer();
		ResultEditorManager.getInstance().startEditing(player, configMain().getResultByID("quartz", false));
		server.tick(1);
		assertEquals("CPT Result Editor", strip(player.getOpenInventory().getTitle()));
		// The result editor's cached "Chance" entry must show the value read from disk.
		assertEquals("77", ResultEditorManager.getInstance().getCache().get(player).getActually(ResultEditorManager.getInstance().getCache().get(player).getByName("Chance")));
	}

	@Test
	void editorCommandOpensTheFirstPage() {
		player.setOp(true);
		server.command(player, "cpt editor");
		server.tick(1);
		assertEquals("CPT Editor - Page 1", strip(player.getOpenInventory().getTitle()));
	}

	@Test
	void createCommandOpensTheResultEditor() {
		server.command(player, "cpt create gem");
		server.tick(1);
		assertEquals("CPT Result Editor", strip(player.getOpenInventory().getTitle()));
		assertEquals("gem", ResultEditorManager.getInstance().getCache().get(player).getResultID());
	}

	@Test
	void consoleAndMissingIdGetTheUsage() {
		// The console may not open the editor, and "cpt create" without an id is incomplete; both
		// get the usage text.
		server.command(server.getConsoleSender(), "cpt editor");
		server.command(player, "cpt create");
		assertTrue(server.getConsoleSender().getMessages().get(0).contains("Usage"));
		assertTrue(player.getMessages().get(0).contains("Usage"));
	}

	static String strip(String s) {
		return net.md_5.bungee.api.ChatColor.stripColor(s);
	}

}
