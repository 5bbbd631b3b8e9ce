// Stand-in for Bukkit's org.bukkit.enchantments.Enchantment (1.16.5 API): only the members this project and ItemMeta.addEnchant need.
package org.bukkit.enchantments;

public abstract class Enchantment {

    public static final Enchantment DURABILITY = new Simple("DURABILITY", "unbreaking", 3);

    private final String key;

    protected Enchantment(String key) {
        this.key = key;
    }

    public abstract String getName();

    public abstract int getMaxLevel();

    public abstract int getStartLevel();

    @Override
    public String toString() {
        return "Enchantment[minecraft:" + key + ", " + getName() + "]";
    }

    private static final class Simple extends Enchantment {
        private final String name;
        private final int maxLevel;

        Simple(String name, String key, int maxLevel) {
            super(key);
            this.name = name;
            this.maxLevel = maxLevel;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public int getMaxLevel() {
            return maxLevel;
        }

        @Override
        public int getStartLevel() {
            return 1;
        }
    }
}
