// Stand-in for Bukkit's org.bukkit.entity.Piglin (1.16.5 API): only the members this project calls.
package org.bukkit.entity;

public interface Piglin extends PiglinAbstract {
}
