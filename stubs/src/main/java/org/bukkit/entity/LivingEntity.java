// Stand-in for Bukkit's org.bukkit.entity.LivingEntity (1.16.5 API): only the members this project calls.
package org.bukkit.entity;

import org.bukkit.inventory.EntityEquipment;

public interface LivingEntity extends Damageable {
    void setAI(boolean ai);

    boolean hasAI();

    EntityEquipment getEquipment();

    void setCanPickupItems(boolean pickup);

    boolean getCanPickupItems();
}
