// Stand-in for Bukkit's org.bukkit.entity.EntityType (1.16.5 API): only the members this project calls.
package org.bukkit.entity;

public enum EntityType {
    PIGLIN, PIGLIN_BRUTE, ZOMBIFIED_PIGLIN, HOGLIN, ZOGLIN, STRIDER, PLAYER, DROPPED_ITEM(false), LIGHTNING(false),
    PIG, COW, SHEEP, CHICKEN, ZOMBIE, SKELETON, WITHER_SKELETON, CREEPER, BLAZE, GHAST, MAGMA_CUBE, ENDERMAN, VILLAGER,
    WOLF, HORSE;

    private final boolean living;

    EntityType() {
        this(true);
    }

    EntityType(boolean living) {
        this.living = living;
    }

    public boolean isAlive() {
        return living;
    }
}
