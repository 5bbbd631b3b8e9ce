package src.com.ssomar.CustomPiglinsTrades.Configs.Ingame;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import src.com.ssomar.CustomPiglinsTrades.CustomPiglinsTrades;
import src.com.ssomar.CustomPiglinsTrades.Util.StringConverter;

/**
 * An in-game menu: one inventory whose items are the buttons, found again by their display name.
 */
public abstract class GUI {

	protected static StringConverter sc = new StringConverter();
	private Inventory inv;

	public GUI(String title, int size) {
		inv = Bukkit.createInventory(null, size, sc.coloredString(title));
	}

	public void createItem(Material material, int amount, int slot, String displayName, boolean glow, boolean haveEnchant, String... lore) {
		createItem(new ItemStack(material), amount, slot, displayName, glow, haveEnchant, lore);
	}

	/**
	 * Name and lore are coloured. A glowing item gets an enchantment glint, hidden from its lore
	 * unless haveEnchant is set.
	 */
	public void createItem(ItemStack item, int amount, int slot, String displayName, boolean glow, boolean haveEnchant, String... lore) {
		// The given stack is changed in place before it is put in the slot.
		item.setAmount(amount);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(sc.coloredString(displayName));
		List<String> coloredLore = new ArrayList<String>();
		for(String line : lore) coloredLore.add(sc.coloredString(line));
		meta.setLore(coloredLore);
		if(glow) {
			// The enchantment only adds the glint. Level 6 is above its normal maximum, which is
			// why the true flag is needed.
			meta.addEnchant(Enchantment.DURABILITY, 6, true);
			if(!haveEnchant) meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		}
		item.setItemMeta(meta);
		inv.setItem(slot, item);
	}

	/**
	 * The stack in the inventory itself whose uncoloured name is the one given, or null. Changes to
	 * it show in the open menu.
	 */
	public ItemStack getByName(String name) {
		for(int i = 0; i < inv.getSize(); i++) {
			ItemStack item = inv.getItem(i);
			// Colours are ignored when comparing, so pass the plain name. If two items share a
			// name, the first slot wins.
			if(item != null && item.hasItemMeta() && sc.decoloredString(item.getItemMeta().getDisplayName()).equals(name)) return item;
		}
		return null;
	}

	/**
	 * Opens the menu on the server's main thread, since chat input arrives off it.
	 */
	public void openGUISync(final Player player) {
		// Every call opens the same inventory, so all viewers of this GUI see the changes made
		// through getByName.
		Bukkit.getScheduler().runTask(CustomPiglinsTrades.getPlugin(), new Runnable() {
			public void run() {
				player.openInventory(inv);
			}
		});
	}

	/**
	 * The menus that react to a click on a named item override this.
	 */
	public void clicked(Player p, String itemName, String invTitle) {
	}

	/**
	 * The menus that keep values in their lore override these three.
	 */
	public String getActually(ItemStack item) {
		return null;
	}

	public String getActuallyWithColor(ItemStack item) {
		return null;
	}

	public void updateActually(ItemStack item, String actually) {
	}

}
