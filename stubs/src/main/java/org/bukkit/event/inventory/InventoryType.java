// Stand-in for Bukkit's org.bukkit.event.inventory.InventoryType (1.16.5 API): only the constants this project and its server use.
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST, DISPENSER, DROPPER, PLAYER
}
