/*
 * Builds a four-row chest menu of the plugin's general settings. Each setting is an item whose
 * lore has an "actually:" line holding its current value. Values start from ConfigMain, and the
 * update methods rewrite only that lore line (plus the wool colour for OnlyAdult). getActually
 * reads the line back, so the menu items are the editing state until a save copies them out.
 */
package src.com.ssomar.CustomPiglinsTrades.Configs.Ingame.General;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import src.com.ssomar.CustomPiglinsTrades.Configs.ConfigMain;
import src.com.ssomar.CustomPiglinsTrades.Configs.Ingame.GUI;

public class GeneralEditor extends GUI {

	public GeneralEditor() {
		// 9 * 4 gives 36 slots. Slots 1 to 4 hold the settings, and 27 and 35 are the first and
		// last slots of the bottom row.
		super("&8&lCPT General Editor", 9 * 4);

		createItem(Material.CLOCK, 1, 1, "&e&lDelayOfTrade", false, false, "","&aClick here to change","&7actually: &c"+ConfigMain.getInstance().getDelay());
		if(ConfigMain.getInstance().isGlowWhenTrade()) createItem(Material.BEACON, 1, 2, "&e&lGlowWhenTrade", false, false, "","&aClick here to change","&7actually: &aTrue");
		else createItem(Material.BEACON, 1, 2, "&e&lGlowWhenTrade", false, false, "","&aClick here to change","&7actually: &cFalse");

		if(ConfigMain.getInstance().isOnlyAdult()) createItem(Material.GREEN_WOOL, 1, 3, "&e&lOnlyAdult", false, false, "","&aClick here to change","&7actually: &aTrue");
		else createItem(Material.RED_WOOL, 1, 3, "&e&lOnlyAdult", false, false, "","&aClick here to change","&7actually: &cFalse");

		if(ConfigMain.getInstance().isPreventOverLimitDrop()) createItem(Material.HOPPER, 1, 4, "&e&lPrevent over limit drop", false, false, "&7&odrops of player are cancel if they drop too many material near a piglin","&aClick here to change","&7actually: &aTrue");
		else createItem(Material.HOPPER, 1, 4, "&e&lPrevent over limit drop", false, false, "&7&odrops of player are cancel if they drop too many material near a piglin","&aClick here to change","&7actually: &cFalse");

		createItem(Material.RED_STAINED_GLASS_PANE, 1, 9 * 3, "&4&l➤  Back to general menu", false, false);
		createItem(Material.LIME_STAINED_GLASS_PANE, 1, 9 * 3 + 8, "&2&l✓  Save", false, false, "", "&aClick here to save this", "&aconfig in the config.yml");
	}

	public void updateDelay(int delay) {
		ItemStack item = getByName("DelayOfTrade");
		updateActually(item, "&e"+delay);
	}

	/**
	 * Toggles by reading the shown value rather than ConfigMain, so repeated clicks flip between
	 * True and False without touching the config.
	 */
	public void updateGlow() {
		ItemStack item = getByName("GlowWhenTrade");
		String actually = getActually(item);
		if(actually.contains("True")) updateActually(item, "&cFalse");
		else updateActually(item, "&aTrue");
	}
	
	public void updatePreventOverLimitDrop() {
		ItemStack item = getByName("Prevent over limit drop");
		String actually = getActually(item);
		if(actually.contains("True")) updateActually(item, "&cFalse");
		else updateActually(item, "&aTrue");
	}

	public void updateOnlyAdult() {
		ItemStack item = getByName("OnlyAdult");
		String actually = getActually(item);
		if(actually.contains("True")) {
			updateActually(item, "&cFalse");
			// Only this setting changes its icon with its value: red wool for False and green for
			// True, as in the constructor.
			item.setType(Material.RED_WOOL);
		}
		else {
			updateActually(item, "&aTrue");
			item.setType(Material.GREEN_WOOL);
		}
	}

	@Override
	public String getActually(ItemStack item) {
		// Returns the text after "actually: " in the first matching lore line, compared after
		// decoloredString; for "&7actually: &c5" that is expected to give "5". A line ending in
		// "actually: " splits into one element, so index 1 throws and "BLANK" is returned instead.
		// Null means no lore line matched.
		for(String i : item.getItemMeta().getLore()) {
			if(sc.decoloredString(i).contains("actually: ")) {
				try {
					return sc.decoloredString(i).split("actually: ")[1];
				} catch (ArrayIndexOutOfBoundsException e) {
					return sc.decoloredString("BLANK");
				}
			}
		}
		return null;
	}

	@Override
	public String getActuallyWithColor(ItemStack item) {
		for(String i : item.getItemMeta().getLore()) {
			if(sc.decoloredString(i).contains("actually: ")) {
				// Splits the raw line with § turned back into &, so colour codes in the value stay
				// in editable & form.
				return i.replaceAll("§", "&").split("actually: ")[1];
			}
		}
		return null;
	}

	@Override
	public void updateActually(ItemStack stack, String actually) {
		ItemMeta meta = stack.getItemMeta();
		List<String> lores = meta.getLore();
		int i =0;
		for(String lore : lores) {
			if(sc.decoloredString(lore).contains("actually:")) break;
			i++;
		}
		// Replaces the whole first line containing "actually:" and re-adds the grey prefix.
		// setItemMeta is needed because Bukkit's getItemMeta hands out a copy.
		lores.set(i, sc.coloredString("&7actually: "+actually));
		meta.setLore(lores);
		stack.setItemMeta(meta);
	}
}
