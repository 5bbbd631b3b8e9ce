// Stand-in for Bukkit's org.bukkit.entity.Item (1.16.5 API): only the members this project calls.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface Item extends Entity {
    ItemStack getItemStack();
}
