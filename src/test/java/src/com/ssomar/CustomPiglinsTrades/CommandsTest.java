/*
 * Checks how a result's command lists run once a trade fires. Player lines act on the trader and
 * piglin lines act on the piglin. DELAY and DELAYTICK hold back the lines after them, and a RANDOM
 * block draws only some of its lines. Bad arguments are dropped at load and reported by verifArgs.
 * Most tests write one gold-for-loot result through result(list(...)), which replaces every result
 * and reloads, then fire a trade by dropping gold beside the piglin or from a dispenser. draw
 * skips the trade and runs lines straight through EntityCommandsExecutor, counting the item
 * entities they add.
 */
package src.com.ssomar.CustomPiglinsTrades;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

import src.com.ssomar.CustomPiglinsTrades.Commands.runnable.EntityCommand;
import src.com.ssomar.CustomPiglinsTrades.Commands.runnable.EntityCommandsExecutor;
import src.com.ssomar.CustomPiglinsTrades.Commands.runnable.PlayerCommand;
import src.com.ssomar.CustomPiglinsTrades.Results.Result;
import stubs.server.StubBlock;

class CommandsTest extends ServerTestBase {

	@Test
	void playerCommandsRunOnTheTrader() throws IOException {
		// %player% becomes the trader's name Steve, and %item_name% becomes the traded item's
		// display name; BURN 2 means 2 seconds, so 40 fire ticks at 20 ticks a second.
		result(list("playerCommands", "SENDMESSAGE &aHi %player%, %item_name%", "FLY ON", "BURN 2"));
		// a renamed item's "$" and "\" stay as they are
		ItemStack gold = new ItemStack(Material.GOLD_INGOT);
		ItemMeta meta = gold.getItemMeta();
		meta.setDisplayName("Gold $1 \\o/");
		gold.setItemMeta(meta);
		server.dropItem(player, gold);
		// The &a prefix must arrive as ChatColor.GREEN, and "$1" and the backslash must come
		// through literally, which a regex-style replacement of the placeholder would not keep.
		assertEquals(Arrays.asList(ChatColor.GREEN + "Hi Steve, Gold $1 \\o/"), player.getMessages());
		assertTrue(player.isFlying());
		assertEquals(40, player.getFireTicks());
	}

	@Test
	void piglinCommandsRunOnThePiglin() throws IOException {
		result(list("piglinCommands", "DELAY 1", "DROPITEM DIAMOND 2", "SETGLOW", "RANDOM RUN: 1", "SETNAME &cBob", "RANDOM END",
				"PARTICLE FLAME 5 0.5 0", "cpt editor"));
		trade();
		// Twenty ticks is the one second that DELAY 1 holds back every later line.
		server.tick(20);
		// Only one item entity is expected: the traded gold is not on the ground, and DROPITEM
		// DIAMOND 2 makes a single stack of two.
		assertEquals(1, ground().size());
		assertEquals(new ItemStack(Material.DIAMOND, 2), ground().get(0));
		assertTrue(piglin.isGlowing());
		// The RANDOM block holds one line and runs one, so SETNAME always runs and the name can be
		// checked exactly.
		assertEquals(ChatColor.RED + "Bob", piglin.getCustomName());
		assertEquals(5, world.getParticles().get(0).getCount());
		// a line that is no command goes to the console
		assertTrue(server.getConsoleSender().getMessages().get(0).contains("Usage"));
	}

	@Test
	void delayWaitsSecondsAndDelayTickTicks() throws IOException {
		result(list("playerCommands", "DELAYTICK 5", "SENDMESSAGE a", "DELAY 1", "SENDMESSAGE b"));
		trade();
		// Timeline: DELAYTICK 5 holds "a" until tick 5, and DELAY 1 adds 20 more ticks, so "b"
		// lands at tick 25; the checks at 4, 5, 24 and 25 bracket both edges.
		server.tick(4);
		assertTrue(player.getMessages().isEmpty());
		server.tick(1);
		assertEquals(Arrays.asList("a"), player.getMessages());
		server.tick(19);
		assertEquals(1, player.getMessages().size());
		server.tick(1);
		assertEquals(Arrays.asList("a", "b"), player.getMessages());
	}

	@Test
	void randomRunsNOfItsLinesAndNothingTakesDraws() {
		// RUN: 2 over four real lines drops exactly two, and the EMERALD line after RANDOM END
		// always runs, so each of the 50 runs gives 3.
		for(int i = 0; i < 50; i++) {
			// two drawn, plus the line after the block
			assertEquals(3, draw("RANDOM RUN: 2", "DROPITEM DIAMOND 1", "DROPITEM COAL 1", "DROPITEM STONE 1", "DROPITEM DIRT 1",
					"RANDOM END", "DROPITEM EMERALD 1"));
		}
		Set<Integer> counts = new HashSet<Integer>();
		for(int i = 0; i < 200; i++) {
			// With NOTHING*4 in the pool, a draw can land on an entry that drops nothing, so a run
			// yields 0, 1 or 2 items; 200 runs are expected to see all three counts.
			counts.add(draw("RANDOM RUN: 2", "DROPITEM DIAMOND 1", "DROPITEM COAL 1", "DROPITEM STONE 1", "DROPITEM DIRT 1",
					"NOTHING*4", "RANDOM END"));
		}
		assertEquals(new HashSet<Integer>(Arrays.asList(0, 1, 2)), counts);
	}

	@Test
	void badArgumentsAreRefused() throws IOException {
		// At load, each refused line is removed and the valid lines keep their order, as the next
		// two assertions show.
		result(list("playerCommands", "DELAY x", "SENDMESSAGE ok")
				+ list("piglinCommands", "DROPITEM NOTAMATERIAL 2", "CHANGETO NOTATYPE", "DROPITEM DIAMOND 2", "SETGLOW"));
		Result r = configMain().getResults().get(0);
		assertEquals(Arrays.asList("SENDMESSAGE ok"), r.getPlayerCommands());
		assertEquals(Arrays.asList("DROPITEM DIAMOND 2", "SETGLOW"), r.getPiglinCommands());
		// the editors' check
		assertEquals("", ec("PARTICLE flame 5 0.5 0") + ec("CHANGETO zombified_piglin") + ec("TELEPORT POSITION 1 2.5 -3")
				+ pc("DAMAGE 2.5") + pc("RANDOM RUN: 2"));
		// each error ends with the bad value
		String[] bad = {"DROPITEM NOTAMATERIAL 2", "NOTAMATERIAL", "DROPITEM DIAMOND two", "two", "CHANGETO NOTATYPE", "NOTATYPE",
				"CHANGETO DROPPED_ITEM", "DROPPED_ITEM", "PARTICLE NOPARTICLE 1 0 0", "NOPARTICLE", "TELEPORT POSITION 1 y 3", "y"};
		// bad holds pairs of a line and the value that should end its error, so the loop steps by
		// two; the error text doubles as the failure message.
		for(int i = 0; i < bad.length; i += 2) assertTrue(ec(bad[i]).endsWith(": " + bad[i+1]), ec(bad[i]));
		assertTrue(pc("DELAY x").endsWith(": x"));
		assertTrue(pc("BURN -1").endsWith(": -1"));
		// A SENDMESSAGE with no text is refused even though there is no bad value to quote.
		assertTrue(!pc("SENDMESSAGE").isEmpty());
	}

	@Test
	void dispenserTradeSkipsWhatNeedsAPlayer() throws IOException {
		result(list("playerCommands", "SENDMESSAGE hi", "FLY ON", "cpt editor")
				+ list("piglinCommands", "TELEPORT PLAYER TO ENTITY", "TELEPORT ENTITY TO PLAYER", "SETGLOW"));
		StubBlock block = (StubBlock) world.getBlockAt(2, 64, 0);
		block.setType(Material.DISPENSER);
		block.getInventory().addItem(new ItemStack(Material.GOLD_INGOT));
		// The handler collects SEVERE log records, so an exception from a player-only command
		// during a dispenser trade fails the test instead of going unseen.
		final List<LogRecord> errors = new ArrayList<LogRecord>();
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				if(record.getLevel() == Level.SEVERE) errors.add(record);
			}
			public void flush() {
			}
			public void close() {
			}
		};
		server.getLogger().addHandler(handler);
		try {
			server.dispense(block);
		}finally {
			server.getLogger().removeHandler(handler);
		}
		assertTrue(errors.isEmpty(), errors.isEmpty() ? "" : errors.get(0).getMessage());
		assertTrue(piglin.isGlowing());
		// The piglin stays at x 1 and the player at x 0, so neither TELEPORT line moved anyone
		// when no player took part.
		assertEquals(1, piglin.getLocation().getBlockX());
		assertEquals(0, player.getLocation().getBlockX());
		assertTrue(server.getConsoleSender().getMessages().get(0).contains("Usage"));
	}

	void result(String lists) throws IOException {
		// Chance 1 with gold as the required material gives one result that any gold drop selects.
		onlyResults("r", "chance: 1\nrequiredMaterial: GOLD_INGOT\n" + lists);
	}

	static String list(String key, String... lines) {
		StringBuilder s = new StringBuilder(key + ":\n");
		// Each line is single-quoted so entries like "RANDOM RUN: 2" stay strings rather than
		// becoming YAML mappings.
		for(String line : lines) s.append("- '").append(line).append("'\n");
		return s.toString();
	}

	void trade() {
		server.dropItem(player, new ItemStack(Material.GOLD_INGOT));
	}

	/** Item entities the lines drop from the piglin. */
	int draw(String... lines) {
		// Counting before and after keeps items already on the ground out of the result.
		int before = ground().size();
		new EntityCommandsExecutor(Arrays.asList(lines), player, true, piglin).runEntityCommands();
		return ground().size() - before;
	}

	static String ec(String line) {
		return EntityCommand.verifArgs(EntityCommand.getEntityCommand(line), EntityCommand.getECArgs(line));
	}

	static String pc(String line) {
		return PlayerCommand.verifArgs(PlayerCommand.getPlayerCommand(line), PlayerCommand.getPCArgs(line));
	}

}
