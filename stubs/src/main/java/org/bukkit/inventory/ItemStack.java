// Stand-in for Bukkit's org.bukkit.inventory.ItemStack (1.16.5 API): only the members this project calls.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

import stubs.server.StubItemMeta;

public class ItemStack implements Cloneable {

    private Material type;
    private int amount;
    /** Never an empty meta: like Bukkit, an empty meta counts as no meta. */
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        if (type == null) throw new IllegalArgumentException("Material cannot be null");
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        if (type == null) throw new IllegalArgumentException("Material cannot be null");
        this.type = type;
        // Other materials keep their meta as is, where Bukkit converts it to the new material's
        // meta type.
        if (type == Material.AIR) meta = null;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public boolean hasItemMeta() {
        return meta != null;
    }

    /** A copy; a fresh empty meta when none (null for AIR, as on the real server). */
    public ItemMeta getItemMeta() {
        if (meta != null) return meta.clone();
        return type == Material.AIR ? null : new StubItemMeta();
    }

    /** Copies the meta in; false for AIR, which takes no meta. */
    public boolean setItemMeta(ItemMeta itemMeta) {
        if (itemMeta == null) {
            meta = null;
            return true;
        }
        // Only AIR is refused here; Bukkit also returns false for a meta its item factory finds
        // not applicable to the material.
        if (type == Material.AIR) return false;
        ItemMeta copy = itemMeta.clone();
        meta = StubItemMeta.isEmpty(copy) ? null : copy;
        return true;
    }

    @Override
    public ItemStack clone() {
        try {
            ItemStack stack = (ItemStack) super.clone();
            if (meta != null) stack.meta = meta.clone();
            return stack;
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }

    public boolean isSimilar(ItemStack stack) {
        if (stack == null) return false;
        if (stack == this) return true;
        return type == stack.type && (meta == null ? stack.meta == null : meta.equals(stack.meta));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ItemStack)) return false;
        ItemStack stack = (ItemStack) obj;
        return amount == stack.amount && isSimilar(stack);
    }

    @Override
    public int hashCode() {
        int hash = 1;
        hash = hash * 31 + type.hashCode();
        hash = hash * 31 + amount;
        hash = hash * 31 + (meta != null ? meta.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        return "ItemStack{" + type.name() + " x " + amount + (meta != null ? ", " + meta : "") + "}";
    }
}
