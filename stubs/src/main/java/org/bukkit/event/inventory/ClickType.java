// Stand-in for Bukkit's org.bukkit.event.inventory.ClickType (1.16.5 API): only the constants this project and its server use.
package org.bukkit.event.inventory;

public enum ClickType {
    LEFT, SHIFT_LEFT, RIGHT, SHIFT_RIGHT, MIDDLE, NUMBER_KEY, DOUBLE_CLICK, DROP
}
