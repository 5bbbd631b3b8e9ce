// Stand-in for Bukkit's org.bukkit.inventory.InventoryHolder (1.16.5 API).
package org.bukkit.inventory;

public interface InventoryHolder {

    Inventory getInventory();
}
