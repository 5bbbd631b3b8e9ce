// Stand-in for ExecutableItems' API: written from this project's calls only.
// It knows only the items registered through register(..).
package com.ssomar.executableitems.api;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class ExecutableItemsAPI {

	// registered items by id (ids are case sensitive)
	private static final Map<String, ExecutableItem> items = new LinkedHashMap<String, ExecutableItem>();

	public static boolean isExecutableItem(ItemStack item) {
		return getExecutableItemConfig(item) != null;
	}

	/** The registered item the stack is similar to (type and meta), or null. */
	public static ExecutableItem getExecutableItemConfig(ItemStack item) {
		if(item == null) return null;
		for(ExecutableItem ei : items.values()) {
			if(ei.buildItem(1).isSimilar(item)) return ei;
		}
		return null;
	}

	/** The item registered under that id, or null. */
	public static ExecutableItem getExecutableItemConfig(String id) {
		return id == null ? null : items.get(id);
	}

	public static boolean isValidID(String id) {
		return getExecutableItemConfig(id) != null;
	}

	/** Stand-in only: makes an item known, for the example, tests and users. */
	public static ExecutableItem register(String id, Material material, String displayName) {
		ExecutableItem item = new ExecutableItem(id, material, displayName);
		items.put(id, item);
		return item;
	}
}
