// Stand-in for MMOItems' LiveMMOItem: written from this project's calls only.
package net.Indyuce.mmoitems.api.item.mmoitem;

import java.util.Collections;

import net.Indyuce.mmoitems.MMOItems;
import net.mmogroup.mmolib.api.item.NBTItem;

import org.bukkit.inventory.ItemStack;

public class LiveMMOItem {

	private final NBTItem nbt;

	/** Throws IllegalArgumentException when the item is no registered MMOItem. */
	public LiveMMOItem(ItemStack item) {
		String id = MMOItems.findId(item);
		if(id == null) throw new IllegalArgumentException("Not an MMOItem: "+item);
		this.nbt = new NBTItem(Collections.singletonMap("MMOITEMS_ITEM_ID", id));
	}

	public NBTItem getNBT() {
		return nbt;
	}
}
