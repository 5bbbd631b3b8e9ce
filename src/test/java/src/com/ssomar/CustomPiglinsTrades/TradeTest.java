/*
 * Checks the trade itself: dropping gold beside a piglin, right-clicking it or firing a dispenser
 * at it starts a trade. The piglin is then tagged, frozen and made invulnerable, holds the gold
 * and drops the loot until the delay ends. Other cases cover cooldowns, refusals for distance,
 * babies, NPCs, overlimit drops and busy piglins, pickup blocking, results that do not match, and
 * chance-weighted selection. drop, on and trading are the shared probes.
 */
package src.com.ssomar.CustomPiglinsTrades;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.junit.jupiter.api.Test;

import stubs.server.StubBlock;

class TradeTest extends ServerTestBase {

	/**
	 * GOLD makes a chance-1 result that needs one gold ingot, and LOOT adds two diamonds for the
	 * piglin to drop.
	 */
	static final String GOLD = "chance: 1\nrequiredMaterial: GOLD_INGOT\n", LOOT = "piglinCommands:\n- DROPITEM DIAMOND 2\n";

	PlayerDropItemEvent drop(int n) {
		return server.dropItem(player, new ItemStack(Material.GOLD_INGOT, n));
	}

	int on(Material m) {
		int n = 0;
		for(ItemStack s : ground()) if(s.getType() == m) n += s.getAmount();
		return n;
	}

	boolean trading() {
		// A trade in progress means the CPTtrade tag, AI switched off and invulnerability, all
		// three together.
		return piglin.hasMetadata("CPTtrade") && !piglin.hasAI() && piglin.isInvulnerable();
	}

	// one gold item lies where dropItemNaturally puts it at the piglin
	void goldBackAtPiglin() {
		int n = 0;
		for(Entity e : world.getEntities()) {
			if(e instanceof Item && ((Item) e).getItemStack().getType() == Material.GOLD_INGOT) {
				// A refused item is expected within 0.45 blocks of the piglin's position shifted
				// half a block on each axis.
				assertTrue(e.getLocation().distance(piglin.getLocation().add(0.5, 0.5, 0.5)) < 0.45);
				n += ((Item) e).getItemStack().getAmount();
			}
		}
		assertEquals(1, n);
	}

	@Test
	void dropNearPiglinTradesThenResets() throws IOException {
		onlyResults("d", GOLD + LOOT);
		drop(1);
		assertEquals(0, on(Material.GOLD_INGOT));
		assertEquals(2, on(Material.DIAMOND));
		assertTrue(trading());
		assertEquals(Material.GOLD_INGOT, piglin.getEquipment().getItemInOffHand().getType());
		// With the default delay of 3 seconds, or 60 ticks, the piglin is still trading after 59
		// ticks and is reset on the 60th, emptying its off hand.
		server.tick(59);
		assertTrue(trading());
		server.tick(1);
		assertFalse(piglin.hasMetadata("CPTtrade") || !piglin.hasAI() || piglin.isInvulnerable());
		assertEquals(Material.AIR, piglin.getEquipment().getItemInOffHand().getType());
	}

	@Test
	void rightClickWithGoldTradesOneFromTheMainHand() throws IOException {
		onlyResults("d", GOLD + LOOT);
		player.getInventory().setItemInMainHand(new ItemStack(Material.GOLD_INGOT, 3));
		// A right-click from the off hand is cancelled without a trade; only the main hand trades,
		// taking one ingot of three.
		assertTrue(server.rightClick(player, piglin, EquipmentSlot.OFF_HAND).isCancelled());
		assertFalse(trading());
		assertTrue(server.rightClick(player, piglin, EquipmentSlot.HAND).isCancelled());
		assertEquals(2, player.getInventory().getItemInMainHand().getAmount());
		assertEquals(2, on(Material.DIAMOND));
		assertTrue(trading());
	}

	@Test
	void dispenserBesidePiglinTrades() throws IOException {
		onlyResults("d", GOLD + LOOT);
		StubBlock b = (StubBlock) world.getBlockAt(2, 64, 0);
		b.setType(Material.DISPENSER);
		b.getInventory().addItem(new ItemStack(Material.GOLD_INGOT, 2));
		// A dispenser holding two ingots gives one to the trade and keeps the other.
		assertTrue(server.dispense(b).isCancelled());
		assertEquals(1, b.getInventory().getItem(0).getAmount());
		assertEquals(0, on(Material.GOLD_INGOT));
		assertEquals(2, on(Material.DIAMOND));
		assertTrue(trading());
	}

	@Test
	void cooldownRefusesTheNextTradeWithItsMessage() throws IOException {
		onlyResults("d", GOLD + "cooldown: 100\ncooldownMsg: 'wait %cooldown%s'\n" + LOOT);
		drop(1);
		server.tick(60);
		drop(1);
		// The pattern accepts either 100 or 101 for %cooldown%; the refused gold is put back at
		// the piglin and no second loot drops.
		assertTrue(player.getMessages().get(0).matches("wait 10[01]s"), player.getMessages().toString());
		assertFalse(piglin.hasMetadata("CPTtrade"));
		assertEquals(2, on(Material.DIAMOND));
		goldBackAtPiglin();
	}

	@Test
	void piglinKilledWhileTradingDropsNothing() throws IOException {
		onlyResults("d", GOLD + LOOT);
		drop(1);
		// Killing a trading piglin must not release the gold it holds.
		piglin.setHealth(0);
		assertTrue(piglin.isDead());
		assertEquals(0, on(Material.GOLD_INGOT));
	}

	@Test
	void dropRulesFarBabyNpcOverLimitAndBusy() throws IOException {
		plugin.getConfig().set("onlyAdult", true);
		plugin.getConfig().set("preventOverLimitDrop", true);
		plugin.saveConfig();
		onlyResults("d", GOLD + LOOT);
		// Three refused drops, from a piglin 3.5 blocks away, a baby and an NPC, leave 3 ingots on
		// the ground.
		piglin.teleport(new Location(world, 3.5, 64, 0));
		drop(1);
		piglin.teleport(new Location(world, 1, 64, 0));
		piglin.setBaby(true);
		drop(1);
		piglin.setBaby(false);
		piglin.setMetadata("NPC", new FixedMetadataValue(plugin, true));
		drop(1);
		piglin.removeMetadata("NPC", plugin);
		assertFalse(piglin.hasMetadata("CPTtrade"));
		assertEquals(3, on(Material.GOLD_INGOT));
		// With preventOverLimitDrop on, throwing two at once is cancelled, so both stay in the
		// player's slot and the message names the limit of one.
		assertTrue(drop(2).isCancelled());
		assertEquals(2, player.getInventory().getItem(0).getAmount());
		assertTrue(player.getMessages().get(0).contains("cant throw more of 1 \u00a7aGOLD_INGOT"));
		drop(1);
		assertTrue(trading());
		// A drop while the piglin is busy gets the alreadyTrade message, and the ingot lands as
		// the fourth on the ground; only one trade ran, so there are two diamonds.
		drop(1);
		assertEquals(configMain().getAlreadyTrade(), player.getMessages().get(1));
		assertEquals(4, on(Material.GOLD_INGOT));
		assertEquals(2, on(Material.DIAMOND));
	}

	@Test
	void goldPickedUpByPiglinIsCancelled() {
		// The piglin's pickup of gold is cancelled and its pickup flag is turned off.
		assertTrue(server.pickup(piglin, world.dropItem(piglin.getLocation(), new ItemStack(Material.GOLD_INGOT))).isCancelled());
		assertFalse(piglin.getCanPickupItems());
	}

	@Test
	void noMatchingResultDropsTheItemBackAtThePiglin() throws IOException {
		onlyResults("d", GOLD + "acceptedWorlds: [elsewhere]\n" + LOOT);
		drop(1);
		assertFalse(piglin.hasMetadata("CPTtrade"));
		goldBackAtPiglin();
		// once no result asks for gold, a thrown gold ingot is left alone
		onlyResults("e", "chance: 1\nrequiredMaterial: EMERALD\n");
		// Once no result asks for gold, the drop event keeps its full stack of one.
		assertEquals(1, drop(1).getItemDrop().getItemStack().getAmount());
	}

	@Test
	void selectionWeighsByChanceAndIsNullWithoutMatch() throws IOException {
		// Replacing '1' with '3' gives b chance 3 against a's 1, so b should win about 3/4 of 2000
		// draws, or 1500; the window of 1350 to 1650 allows for randomness.
		onlyResults("a", GOLD, "b", GOLD.replace('1', '3'));
		int b = 0;
		for(int i = 0; i < 2000; i++) if(configMain().getResultSelector(Material.GOLD_INGOT, world).getRandomResult().getId().equals("b")) b++;
		assertTrue(b > 1350 && b < 1650, "b drawn " + b);
		// No result needs an emerald, so the selector returns null.
		assertNull(configMain().getResultSelector(Material.EMERALD, world).getRandomResult());
	}

}
