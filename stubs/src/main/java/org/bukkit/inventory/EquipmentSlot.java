// Stand-in for Bukkit's org.bukkit.inventory.EquipmentSlot (1.16.5 API).
package org.bukkit.inventory;

public enum EquipmentSlot {
    HAND, OFF_HAND, FEET, LEGS, CHEST, HEAD
}
