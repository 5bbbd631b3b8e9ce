// Stand-in for Bukkit's org.bukkit.Particle (1.16.5 API): only the constants this project and usual user input name.
package org.bukkit;

/**
 * Names Bukkit has but this list lacks, such as REDSTONE, make valueOf throw here.
 */
public enum Particle {
    EXPLOSION_NORMAL, FIREWORKS_SPARK, CRIT, SMOKE_NORMAL, SMOKE_LARGE, SPELL_WITCH, DRIP_LAVA, VILLAGER_ANGRY,
    VILLAGER_HAPPY, NOTE, PORTAL, ENCHANTMENT_TABLE, FLAME, LAVA, CLOUD, SNOWBALL, HEART, END_ROD, TOTEM,
    SOUL_FIRE_FLAME, SOUL
}
