// Stand-in for Bukkit's org.bukkit.inventory.EntityEquipment (1.16.5 API): only the members this project and its server call.
package org.bukkit.inventory;

public interface EntityEquipment {

    ItemStack getItemInMainHand();

    void setItemInMainHand(ItemStack item);

    ItemStack getItemInOffHand();

    void setItemInOffHand(ItemStack item);
}
