// Stand-in for Bukkit's org.bukkit.potion.PotionEffectType (1.16.5 API): only the members this project calls.
package org.bukkit.potion;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public abstract class PotionEffectType {

    // Filled before the constants below (textual order); Bukkit's server registers its types the same way at start.
    private static final Map<String, PotionEffectType> BY_NAME = new HashMap<String, PotionEffectType>();

    public static final PotionEffectType SPEED = new Named(1, "SPEED");
    public static final PotionEffectType SLOW = new Named(2, "SLOW");
    public static final PotionEffectType FAST_DIGGING = new Named(3, "FAST_DIGGING");
    public static final PotionEffectType INCREASE_DAMAGE = new Named(5, "INCREASE_DAMAGE");
    public static final PotionEffectType JUMP = new Named(8, "JUMP");
    public static final PotionEffectType REGENERATION = new Named(10, "REGENERATION");
    public static final PotionEffectType DAMAGE_RESISTANCE = new Named(11, "DAMAGE_RESISTANCE");
    public static final PotionEffectType FIRE_RESISTANCE = new Named(12, "FIRE_RESISTANCE");
    public static final PotionEffectType INVISIBILITY = new Named(14, "INVISIBILITY");
    public static final PotionEffectType NIGHT_VISION = new Named(16, "NIGHT_VISION");
    public static final PotionEffectType GLOWING = new Named(24, "GLOWING");

    private final int id;

    protected PotionEffectType(int id) {
        this.id = id;
    }

    public abstract String getName();

    public static PotionEffectType getByName(String name) {
        if (name == null) throw new IllegalArgumentException("name cannot be null");
        return BY_NAME.get(name.toLowerCase(Locale.ENGLISH));
    }

    @Override
    public String toString() {
        return "PotionEffectType[" + id + ", " + getName() + "]";
    }

    private static final class Named extends PotionEffectType {
        private final String name;

        Named(int id, String name) {
            super(id);
            this.name = name;
            BY_NAME.put(name.toLowerCase(Locale.ENGLISH), this);
        }

        @Override
        public String getName() {
            return name;
        }
    }
}
