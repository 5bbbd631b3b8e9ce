// Stand-in for MMOItems: only the registration the example, tests and users need (not MMOItems' API).
package net.Indyuce.mmoitems;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public final class MMOItems {

	// registered items by id
	private static final Map<String, ItemStack> items = new LinkedHashMap<String, ItemStack>();

	private MMOItems() {
	}

	/** Makes an MMOItem known and returns a stack of it (one item). */
	public static ItemStack registerItem(String id, Material material, String displayName) {
		ItemStack item = new ItemStack(material, 1);
		if(displayName != null) {
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(displayName);
			item.setItemMeta(meta);
		}
		items.put(id, item);
		return item.clone();
	}

	/** Stand-in's lookup for LiveMMOItem: the id of the registered item the stack is similar to, or null. */
	public static String findId(ItemStack item) {
		if(item == null) return null;
		for(Map.Entry<String, ItemStack> entry : items.entrySet()) {
			if(entry.getValue().isSimilar(item)) return entry.getKey();
		}
		return null;
	}
}
