// Stand-in for Bukkit's org.bukkit.entity.LightningStrike (1.16.5 API): only the members this project calls.
package org.bukkit.entity;

public interface LightningStrike extends Entity {
}
