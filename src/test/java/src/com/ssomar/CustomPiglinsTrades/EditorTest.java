/*
 * Drives the in-game editors the way a player would: open runs a command, click presses inventory
 * slots and chat types prompt answers. Each step is followed by one server tick so the editor's
 * scheduled updates land before the next step. Results are then checked twice: on disk through
 * file(), and in the reloaded ConfigMain through result(). Menus are read back through title, name
 * and lore with colour codes stripped. The starting state is the default result set written when
 * the plugin first starts.
 */
package src.com.ssomar.CustomPiglinsTrades;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import net.Indyuce.mmocore.MMOCore;
import net.Indyuce.mmocore.api.experience.Profession;

import src.com.ssomar.CustomPiglinsTrades.Results.RequiredObject;
import src.com.ssomar.CustomPiglinsTrades.Results.Result;

class EditorTest extends ServerTestBase {

	@Test
	void playerEditsChanceAndPlayerCommandsThenSaves() {
		// Slot 0 of the list opens blackstone, 1 prompts for the chance and 6 opens the
		// player-command line editor, which "exit" leaves; slot 35 saves.
		open("cpt editor");
		click(0, 1);
		chat("77");
		click(6);
		chat("SENDMESSAGE hi", "exit");
		click(35);
		YamlConfiguration f = file("blackstone");
		assertEquals(77, f.getInt("chance"));
		assertEquals(Arrays.asList("SENDMESSAGE hi"), f.getStringList("playerCommands"));
		// Keys that were not edited keep their default values when the file is rewritten.
		assertEquals(Arrays.asList("DROPITEM BLACKSTONE 12"), f.getStringList("piglinCommands"));
		assertEquals("GOLD_INGOT", f.getString("requiredMaterial"));
		Result r = result("blackstone");
		assertEquals(77, r.getChance());
		assertEquals(Arrays.asList("SENDMESSAGE hi"), r.getPlayerCommands());
		// After saving, the player is sent back to page 1 of the result list.
		assertEquals("CPT Editor - Page 1", title());
	}

	@Test
	void createCommandThenSaveWritesAndLoadsTheResult() {
		open("cpt create gem");
		// Slot 9 prompts for the material, 7 opens the piglin-command lines and 13 opens the
		// accepted-world lines.
		click(9);
		chat("EMERALD");
		click(7);
		chat("DROPITEM DIAMOND 2", "SETGLOW", "exit");
		click(13);
		chat("world", "exit");
		click(35);
		assertTrue(new File(results(), "gem.yml").isFile());
		assertEquals(1, file("gem").getInt("chance"));
		assertEquals("EMERALD", file("gem").getString("requiredMaterial"));
		assertEquals(Arrays.asList("DROPITEM DIAMOND 2", "SETGLOW"), file("gem").getStringList("piglinCommands"));
		assertEquals(Arrays.asList("world"), file("gem").getStringList("acceptedWorlds"));
		// The count is the default results plus the new gem.
		assertEquals(19, configMain().getResults().size());
		Result r = result("gem");
		assertEquals(Material.EMERALD, r.getMaterial());
		assertEquals(Arrays.asList("DROPITEM DIAMOND 2", "SETGLOW"), r.getPiglinCommands());
		assertEquals(Arrays.asList("world"), r.getAcceptedWorlds());
		// The saved result trades at once, with no manual reload, as the glow and the diamonds
		// show.
		server.dropItem(player, new ItemStack(Material.EMERALD, 1));
		assertTrue(piglin.isGlowing());
		assertTrue(ground().contains(new ItemStack(Material.DIAMOND, 2)));
	}

	@Test
	void shiftLeftClickInTheListDeletesTheResult() {
		open("cpt editor");
		// Shift-left on a list entry deletes it; the next entry, crying_obsidian, then moves into
		// slot 0.
		server.click(player, 0, ClickType.SHIFT_LEFT);
		server.tick(1);
		assertFalse(new File(results(), "blackstone.yml").exists());
		assertEquals(17, configMain().getResults().size());
		assertNull(result("blackstone"));
		assertEquals("➤ ID: crying_obsidian", name(0));
	}

	@Test
	void generalEditorSaveWritesConfigAndReloads() {
		open("cpt editor");
		// From the list, slot 44 opens the general editor and 1 prompts for the delay; slots 2, 3
		// and 4 switch glowWhenTrade, onlyAdult and preventOverLimitDrop on, and 35 saves and
		// reloads.
		click(44, 1);
		chat("7");
		click(2, 3, 4, 35);
		assertEquals(7, configMain().getDelay());
		assertTrue(configMain().isGlowWhenTrade());
		assertTrue(configMain().isOnlyAdult());
		assertTrue(configMain().isPreventOverLimitDrop());
		YamlConfiguration c = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "config.yml"));
		assertEquals(7, c.getInt("delayOfTrade"));
		assertTrue(c.getBoolean("glowWhenTrade") && c.getBoolean("onlyAdult") && c.getBoolean("preventOverLimitDrop"));
		assertEquals("CPT Editor - Page 1", title());
	}

	@Test
	void refusedChatValuesGetTheirErrorAndKeepThePrompt() {
		// Chat before any prompt passes through uncancelled; while a prompt waits, chat is
		// cancelled and the inventory stays closed.
		assertFalse(server.chat(player, "hello").isCancelled());
		open("cpt create gem");
		click(1);
		assertTrue(server.chat(player, "abc").isCancelled());
		assertNull(player.getOpenInventory());
		chat("12");
		click(9);
		// A refused value leaves the prompt open, so the next line is tried; lowercase "diamond"
		// is stored as DIAMOND and also becomes the slot's icon.
		chat("NOTAMATERIAL", "diamond");
		assertTrue(said("Error invalid chance: abc"));
		assertTrue(said("Error invalid material: NOTAMATERIAL"));
		assertTrue(lore(1).endsWith("actually: 12"));
		assertTrue(lore(9).endsWith("actually: DIAMOND"));
		assertEquals(Material.DIAMOND, player.getOpenInventory().getItem(9).getType());
		// These clicks reach the general editor's delay prompt, where "x" and "0" are both refused
		// and "4" is kept.
		click(27, 44, 1);
		chat("x", "0", "4");
		assertTrue(said("Error invalid delay: x"));
		assertTrue(said("Error invalid delay: 0"));
		assertEquals("CPT General Editor", title());
		assertTrue(lore(1).endsWith("actually: 4"));
	}

	@Test
	void lineEditorMovesDeletesEditsAndExitWritesTheLore() {
		open("cpt create gem");
		click(6);
		// [a b c] up 2 -> [a c b] down 0 -> [c a b] delete 1 -> [c b] edit 1 -> [c d]
		chat("say a", "say b", "say c", "up line <2>", "down line <0>");
		chat("delete line <1>", "edit line <1> ->say d", "exit");
		assertTrue(said("You have delete the line: 1"));
		// The line editor's lore joins the kept lines after "actually:", which the join with "|"
		// makes visible.
		assertTrue(lore(6).endsWith("actually:|say c|say d"));
	}

	@Test
	void moreThan27ResultsGetANextPage() throws IOException {
		open("cpt editor");
		assertFalse(name(43).contains("Next page"));
		// Ten new files bring the results to 28; a page shows 27 in slots 0 to 26, so z8 ends page
		// 1 and z9 opens page 2.
		for(int i = 0; i < 10; i++) Files.write(new File(results(), "z" + i + ".yml").toPath(), "chance: 1".getBytes());
		plugin.onReload(false);
		open("cpt editor");
		assertEquals("➤ ID: z8", name(26));
		// Slot 43 moves to the next page and 37 to the previous one; a page with one entry leaves
		// slot 1 empty.
		click(43);
		assertEquals("CPT Editor - Page 2", title());
		assertEquals("➤ ID: z9", name(0));
		assertNull(player.getOpenInventory().getItem(1));
		assertFalse(name(43).contains("Next page"));
		click(37);
		assertEquals("CPT Editor - Page 1", title());
	}

	@Test
	void mmoItemResultIsSavedAsRequiredMMOItem() {
		open("cpt create relic");
		// Two clicks on slot 0 step the required-object type on to REQUIRED_MMOITEM.
		click(0, 0);
		assertTrue(lore(0).contains("➤ REQUIRED_MMOITEM"));
		// Without MMOItems enabled, slot 9 answers with an error instead of a prompt; after
		// addPlugin the same click prompts for the item id.
		click(9);
		assertTrue(said("YOU DONT HAVE THE PLUGIN MMOItems"));
		server.addPlugin("MMOItems");
		click(9);
		chat("relic_sword");
		click(35);
		YamlConfiguration f = file("relic");
		assertEquals("relic_sword", f.getString("requiredMMOItem"));
		// Only the key of the chosen type is written; the material and ExecutableItem keys are
		// left out.
		assertFalse(f.contains("requiredEI"));
		assertFalse(f.contains("requiredMaterial"));
		Result r = result("relic");
		assertEquals(RequiredObject.REQUIRED_MMOITEM, r.getRequiredObject());
		assertEquals("relic_sword", r.getRequiredMMOItem());
	}

	@Test
	void removedMMOCoreConditionLeavesTheFile() throws IOException {
		server.addPlugin("MMOCore");
		// Both professions are registered so that both entries load before one is deleted.
		MMOCore.plugin.professionManager.register(new Profession("mining"));
		MMOCore.plugin.professionManager.register(new Profession("fishing"));
		onlyResults("c", "chance: 1\nrequiredMaterial: GOLD_INGOT\nmmocore:\n  professions:\n    0:\n      name: mining\n      level: 5\n"
				+ "    1:\n      name: fishing\n      level: 3\n");
		open("cpt editor");
		click(0, 4);
		chat("delete line <1>", "exit");
		click(35);
		assertEquals(1, file("c").getConfigurationSection("mmocore.professions").getKeys(false).size());
		assertEquals(1, result("c").getMMOCoreProfessions().size());
	}

	private void open(String command) {
		server.command(player, command);
		// One tick after each action lets the editor's scheduled inventory change happen before
		// the next step.
		server.tick(1);
	}

	private void click(int... slots) {
		for(int slot : slots) {
			server.click(player, slot, ClickType.LEFT);
			server.tick(1);
		}
	}

	private void chat(String... lines) {
		for(String line : lines) {
			server.chat(player, line);
			server.tick(1);
		}
	}

	private String title() {
		return strip(player.getOpenInventory().getTitle());
	}

	private String name(int slot) {
		return strip(player.getOpenInventory().getItem(slot).getItemMeta().getDisplayName());
	}

	private String lore(int slot) {
		// Lore lines are joined with "|" so one string check can cover several lines.
		return strip(String.join("|", player.getOpenInventory().getItem(slot).getItemMeta().getLore()));
	}

	private boolean said(String text) {
		return strip(String.join("\n", player.getMessages())).contains(text);
	}

	private YamlConfiguration file(String id) {
		return YamlConfiguration.loadConfiguration(new File(results(), id + ".yml"));
	}

	private Result result(String id) {
		// Linear search by id; returns null when no loaded result has it.
		for(Result r : configMain().getResults()) if(r.getId().equals(id)) return r;
		return null;
	}

	private static String strip(String s) {
		return net.md_5.bungee.api.ChatColor.stripColor(s);
	}

}
