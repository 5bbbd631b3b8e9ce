// Stand-in for Bukkit's org.bukkit.entity.Damageable (1.16.5 API): only the members this project calls.
package org.bukkit.entity;

public interface Damageable extends Entity {
    void damage(double amount);

    double getHealth();

    void setHealth(double health);

    @Deprecated
    double getMaxHealth();
}
