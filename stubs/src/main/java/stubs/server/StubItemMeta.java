// Stand-in server: the one ItemMeta implementation (name, lore, enchantments, flags), compared by value.
package stubs.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.ItemMeta;

public class StubItemMeta implements ItemMeta {

    private String displayName;
    private List<String> lore;
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<Enchantment, Integer>();
    private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

    /** True when the meta carries nothing (ItemStack then keeps no meta, as Bukkit does). */
    public static boolean isEmpty(ItemMeta meta) {
        if (meta.hasDisplayName() || meta.hasLore() || meta.hasEnchants()) return false;
        for (ItemFlag flag : ItemFlag.values()) {
            if (meta.hasItemFlag(flag)) return false;
        }
        return true;
    }

    @Override
    public boolean hasDisplayName() {
        return displayName != null;
    }

    /** "" when none, as CraftBukkit 1.16.5 answers. */
    @Override
    public String getDisplayName() {
        return displayName == null ? "" : displayName;
    }

    @Override
    public void setDisplayName(String name) {
        displayName = name == null || name.isEmpty() ? null : name;
    }

    @Override
    public boolean hasLore() {
        return lore != null;
    }

    @Override
    public List<String> getLore() {
        return lore == null ? null : new ArrayList<String>(lore);
    }

    @Override
    public void setLore(List<String> lines) {
        if (lines == null || lines.isEmpty()) {
            lore = null;
            return;
        }
        lore = new ArrayList<String>();
        for (String line : lines) lore.add(line == null ? "" : line);
    }

    @Override
    public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
        if (ench == null) throw new IllegalArgumentException("Enchantment cannot be null");
        if (!ignoreLevelRestriction && (level < ench.getStartLevel() || level > ench.getMaxLevel())) return false;
        Integer old = enchants.put(ench, level);
        return old == null || old != level;
    }

    @Override
    public boolean hasEnchants() {
        return !enchants.isEmpty();
    }

    @Override
    public void addItemFlags(ItemFlag... itemFlags) {
        Collections.addAll(flags, itemFlags);
    }

    @Override
    public boolean hasItemFlag(ItemFlag flag) {
        return flags.contains(flag);
    }

    @Override
    public StubItemMeta clone() {
        try {
            StubItemMeta copy = (StubItemMeta) super.clone();
            if (lore != null) copy.lore = new ArrayList<String>(lore);
            copy.enchants = new LinkedHashMap<Enchantment, Integer>(enchants);
            copy.flags = EnumSet.noneOf(ItemFlag.class);
            copy.flags.addAll(flags);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof StubItemMeta)) return false;
        StubItemMeta other = (StubItemMeta) obj;
        return (displayName == null ? other.displayName == null : displayName.equals(other.displayName))
                && (lore == null ? other.lore == null : lore.equals(other.lore))
                && enchants.equals(other.enchants) && flags.equals(other.flags);
    }

    @Override
    public int hashCode() {
        int hash = 3;
        hash = 61 * hash + (displayName == null ? 0 : displayName.hashCode());
        hash = 61 * hash + (lore == null ? 0 : lore.hashCode());
        hash = 61 * hash + enchants.hashCode();
        hash = 61 * hash + flags.hashCode();
        return hash;
    }

    @Override
    public String toString() {
        return "UNSPECIFIC_META:{meta-type=UNSPECIFIC" + (displayName != null ? ", display-name=" + displayName : "")
                + (lore != null ? ", lore=" + lore : "") + (enchants.isEmpty() ? "" : ", enchants=" + enchants)
                + (flags.isEmpty() ? "" : ", ItemFlags=" + flags) + "}";
    }
}
