/*
 * Checks the extra conditions a result can carry: a required ExecutableItem or MMOItem instead of
 * a material, MMOCore profession levels and accepted worlds. It also checks that these keys are
 * ignored when their plugin is not enabled. The YAML fragments LOOT, GOLD and MINING are joined
 * into result files, and onlyResults reloads them. traded() counts a trade only if diamond loot
 * lies in the piglin's world and the piglin carries the CPTtrade tag.
 */
package src.com.ssomar.CustomPiglinsTrades;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Piglin;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import com.ssomar.executableitems.api.ExecutableItemsAPI;

import net.Indyuce.mmocore.MMOCore;
import net.Indyuce.mmocore.api.experience.Profession;
import net.Indyuce.mmocore.api.player.PlayerData;
import net.Indyuce.mmoitems.MMOItems;
import src.com.ssomar.CustomPiglinsTrades.Results.RequiredObject;
import src.com.ssomar.CustomPiglinsTrades.Results.Result;
import stubs.server.StubWorld;

class RequirementsTest extends ServerTestBase {

	/**
	 * LOOT drops two diamonds, GOLD adds a gold-ingot requirement, and MINING asks for level 5 in
	 * a profession written "Mining", which the level test expects to be stored as lowercase
	 * "mining".
	 */
	static final String LOOT = "chance: 1\npiglinCommands:\n- DROPITEM DIAMOND 2\n", GOLD = LOOT + "requiredMaterial: GOLD_INGOT\n",
			MINING = "mmocore:\n  professions:\n    0:\n      name: Mining\n      level: 5\n";

	Result byId(String id) {
		for(Result r : configMain().getResults()) if(r.getId().equals(id)) return r;
		return null;
	}

	ItemStack gem() {
		// The mining profession is registered here as well, so the tests that call gem() also have
		// it.
		MMOCore.plugin.professionManager.register(new Profession("mining"));
		return ExecutableItemsAPI.register("cpt_req_gem", Material.EMERALD, "Req Gem").buildItem(1);
	}

	// a trade started: the piglin is tagged and the loot lies in its world
	boolean traded(Piglin p) {
		for(org.bukkit.entity.Entity e : p.getWorld().getEntities()) {
			// The first diamond found decides the answer from the tag; with no diamond in the
			// world the answer is false.
			if(e instanceof org.bukkit.entity.Item && ((org.bukkit.entity.Item) e).getItemStack().getType() == Material.DIAMOND) return p.hasMetadata("CPTtrade");
		}
		return false;
	}

	@Test
	void requiredEIResultTradesForThatExecutableItem() throws IOException {
		server.addPlugin("ExecutableItems");
		ItemStack gem = gem();
		// Result b names an unknown ExecutableItem but also sets a material, so it falls back to
		// REQUIRED_MATERIAL.
		onlyResults("a", LOOT + "requiredEI: cpt_req_gem\n", "b", GOLD + "requiredEI: cpt_unknown\n");
		assertEquals(RequiredObject.REQUIRED_EXECUTABLEITEM, byId("a").getRequiredObject());
		assertEquals(RequiredObject.REQUIRED_MATERIAL, byId("b").getRequiredObject());
		assertFalse(byId("b").hasRequiredEI());
		server.dropItem(player, gem);
		assertTrue(traded(piglin));
	}

	@Test
	void requiredMMOItemResultTradesForThatMMOItem() throws IOException {
		server.addPlugin("MMOItems");
		ItemStack blade = MMOItems.registerItem("cpt_req_blade", Material.IRON_SWORD, "Req Blade");
		onlyResults("m", LOOT + "requiredMMOItem: cpt_req_blade\n");
		assertEquals(RequiredObject.REQUIRED_MMOITEM, byId("m").getRequiredObject());
		server.dropItem(player, blade);
		assertTrue(traded(piglin));
	}

	@Test
	void mmocoreProfessionLevelGatesTheResult() throws IOException {
		server.addPlugin("MMOCore");
		gem();
		onlyResults("c", GOLD + MINING);
		assertEquals(Integer.valueOf(5), byId("c").getMMOCoreProfessions().get("mining"));
		// Level 4 is below the required 5: no tag is set and the gold stays on the ground as the
		// only item; at level 5 the same drop trades.
		PlayerData.get(player).getCollectionSkills().setLevel("mining", 4);
		server.dropItem(player, new ItemStack(Material.GOLD_INGOT));
		assertFalse(piglin.hasMetadata("CPTtrade"));
		assertEquals(1, ground().size());
		PlayerData.get(player).getCollectionSkills().setLevel("mining", 5);
		server.dropItem(player, new ItemStack(Material.GOLD_INGOT));
		assertTrue(traded(piglin));
	}

	@Test
	void acceptedWorldsLimitWhereTheResultTrades() throws IOException {
		onlyResults("w", GOLD + "acceptedWorlds: [nether]\n");
		// The only result accepts the nether alone, so the trade in "world" is refused; a second
		// player and piglin in a new "nether" world do trade.
		server.dropItem(player, new ItemStack(Material.GOLD_INGOT));
		assertFalse(piglin.hasMetadata("CPTtrade"));
		StubWorld nether = server.createWorld("nether");
		Piglin other = (Piglin) nether.spawnEntity(new Location(nether, 1, 64, 0), EntityType.PIGLIN);
		server.dropItem(server.addPlayer("Alex", new Location(nether, 0, 64, 0)), new ItemStack(Material.GOLD_INGOT));
		assertTrue(traded(other));
	}

	@Test
	void withoutOutsidePluginsTheirKeysAreSkipped() throws IOException {
		// Items are registered but their plugins are never added, so the EI, MMOItem and
		// profession keys are skipped and GOLD's material applies.
		gem();
		MMOItems.registerItem("cpt_req_blade", Material.IRON_SWORD, "Req Blade");
		onlyResults("x", GOLD + "requiredEI: cpt_req_gem\nrequiredMMOItem: cpt_req_blade\n" + MINING);
		Result r = byId("x");
		assertEquals(RequiredObject.REQUIRED_MATERIAL, r.getRequiredObject());
		assertFalse(r.hasRequiredEI() || r.hasRequiredMMOItems());
		assertTrue(r.getMMOCoreProfessions().isEmpty());
	}

}
