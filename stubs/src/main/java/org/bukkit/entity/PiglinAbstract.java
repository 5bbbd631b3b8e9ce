// Stand-in for Bukkit's org.bukkit.entity.PiglinAbstract (1.16.5 API): only the members this project calls.
package org.bukkit.entity;

public interface PiglinAbstract extends LivingEntity {
    boolean isBaby();

    void setBaby(boolean flag);
}
