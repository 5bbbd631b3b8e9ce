// Stand-in for Bukkit's org.bukkit.inventory.meta.ItemMeta (1.16.5 API): only the members this project calls.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public interface ItemMeta extends Cloneable {

    boolean hasDisplayName();

    String getDisplayName();

    void setDisplayName(String name);

    boolean hasLore();

    List<String> getLore();

    void setLore(List<String> lore);

    boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction);

    boolean hasEnchants();

    void addItemFlags(ItemFlag... itemFlags);

    boolean hasItemFlag(ItemFlag flag);

    ItemMeta clone();
}
