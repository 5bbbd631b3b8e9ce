// Stand-in for ExecutableItems' item: written from this project's calls only.
package com.ssomar.executableitems.api;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ExecutableItem {

	private final String id;
	private final Material material;
	private final String displayName;

	// made by ExecutableItemsAPI.register
	ExecutableItem(String id, Material material, String displayName) {
		this.id = id;
		this.material = material;
		this.displayName = displayName;
	}

	public String getIdentification() {
		return id;
	}

	/** A stack of the item's material with its display name. */
	public ItemStack buildItem(int amount) {
		ItemStack item = new ItemStack(material, amount);
		if(displayName != null) {
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(displayName);
			item.setItemMeta(meta);
		}
		return item;
	}
}
