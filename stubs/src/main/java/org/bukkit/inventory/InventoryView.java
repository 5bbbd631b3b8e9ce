// Stand-in for Bukkit's org.bukkit.inventory.InventoryView (1.16.5 API): only the members this project and its server call.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

public abstract class InventoryView {

    public abstract Inventory getTopInventory();

    public abstract Inventory getBottomInventory();

    public abstract HumanEntity getPlayer();

    public abstract String getTitle();

    /** By raw slot: the top inventory's slots first, then the player's (its 27 main slots 9-35, then the hotbar 0-8). */
    public ItemStack getItem(int slot) {
        if (slot < 0) return null;
        Inventory top = getTopInventory();
        if (slot < top.getSize()) return top.getItem(slot);
        Inventory bottom = getBottomInventory();
        int index = slot - top.getSize();
        if (index >= bottom.getSize()) throw new IllegalArgumentException("Slot " + slot + " greater than inventory slot count");
        if (bottom.getType() == InventoryType.PLAYER) index = index >= 27 ? index - 27 : index + 9;
        return bottom.getItem(index);
    }
}
