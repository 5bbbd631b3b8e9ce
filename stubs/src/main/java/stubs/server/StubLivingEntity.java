// Stand-in server: a living entity (health, AI flag, equipment); at 0 health it fires EntityDeathEvent and drops what is left.
package stubs.server;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;

public class StubLivingEntity extends StubEntity implements LivingEntity {
    private final double maxHealth;
    private double health;
    private boolean ai = true;
    private boolean canPickupItems;
    private final EntityEquipment equipment = new StubEquipment();

    public StubLivingEntity(StubWorld world, EntityType type, Location location, UUID uuid) {
        super(world, type, location, uuid);
        // Every type but the piglin gets 20 here, while many game mobs differ; a cow, for one, has
        // 10.
        maxHealth = type == EntityType.PIGLIN ? 16 : 20;
        health = maxHealth;
        canPickupItems = type == EntityType.PIGLIN || type == EntityType.PLAYER;
    }

    /**
     * Fires no EntityDamageEvent, unlike a real server.
     */
    @Override
    public void damage(double amount) {
        if (isDead() || isInvulnerable()) {
            return;
        }
        health = Math.max(0, health - amount);
        if (health <= 0) {
            die();
        }
    }

    @Override
    public double getHealth() {
        return health;
    }

    @Override
    public void setHealth(double health) {
        if (health < 0 || health > maxHealth) {
            throw new IllegalArgumentException("Health must be between 0 and " + maxHealth + ", but was " + health);
        }
        if (isDead()) {
            return;
        }
        this.health = health;
        if (health == 0) {
            die();
        }
    }

    @Override
    @Deprecated
    public double getMaxHealth() {
        return maxHealth;
    }

    @Override
    public void setAI(boolean ai) {
        this.ai = ai;
    }

    @Override
    public boolean hasAI() {
        return ai;
    }

    @Override
    public EntityEquipment getEquipment() {
        return equipment;
    }

    @Override
    public void setCanPickupItems(boolean pickup) {
        canPickupItems = pickup;
    }

    @Override
    public boolean getCanPickupItems() {
        return canPickupItems;
    }

    // Fires EntityDeathEvent; what is left in its drop list lands at the entity's location.
    void die() {
        health = 0;
        markDead();
        List<ItemStack> drops = deathDrops();
        getServer().getPluginManager().callEvent(new EntityDeathEvent(this, drops));
        for (ItemStack stack : drops) {
            if (!StubServer.isEmpty(stack)) {
                getWorld().dropItem(getLocation(), stack);
            }
        }
        afterDeath();
    }

    // The held items (main hand, off hand).
    protected List<ItemStack> deathDrops() {
        List<ItemStack> drops = new ArrayList<ItemStack>();
        for (ItemStack stack : new ItemStack[] {equipment.getItemInMainHand(), equipment.getItemInOffHand()}) {
            if (!StubServer.isEmpty(stack)) {
                drops.add(stack.clone());
            }
        }
        return drops;
    }

    /**
     * The body leaves the world at once; a real mob's body stays about a second for the death
     * animation.
     */
    protected void afterDeath() {
        getWorld().removeEntity(this);
    }
}
