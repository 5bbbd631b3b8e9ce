// Stand-in server: an entity in a StubWorld (location, flags, metadata); subclasses add the living and item parts.
package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;

public class StubEntity implements Entity {
    private final EntityType type;
    private final UUID uuid;
    private StubWorld world;
    private Location location;
    private boolean dead;
    private boolean glowing;
    private boolean invulnerable;
    private String customName;
    private int fireTicks;
    private final Map<String, Map<Plugin, MetadataValue>> metadata = new LinkedHashMap<String, Map<Plugin, MetadataValue>>();

    public StubEntity(StubWorld world, EntityType type, Location location, UUID uuid) {
        this.world = world;
        this.type = type;
        this.uuid = uuid;
        this.location = at(world, location);
    }

    private static Location at(World world, Location l) {
        return new Location(world, l.getX(), l.getY(), l.getZ(), l.getYaw(), l.getPitch());
    }

    public StubServer getServer() {
        return world.getServer();
    }

    @Override
    public EntityType getType() {
        return type;
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public StubWorld getWorld() {
        return world;
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    /**
     * Fires no teleport event, even when the entity is a StubPlayer; a real server fires
     * PlayerTeleportEvent for players.
     */
    @Override
    public boolean teleport(Location to) {
        if (dead || to == null) {
            return false;
        }
        StubWorld target = to.getWorld() instanceof StubWorld ? (StubWorld) to.getWorld() : world;
        if (target != world) {
            world.removeEntity(this);
            world = target;
            world.addEntity(this);
        }
        location = at(world, to);
        return true;
    }

    @Override
    public boolean teleport(Entity destination) {
        return teleport(destination.getLocation());
    }

    @Override
    public boolean isDead() {
        return dead;
    }

    /**
     * Leaves the world list at once; on a real server a removed entity is taken out during the
     * next tick.
     */
    @Override
    public void remove() {
        dead = true;
        world.removeEntity(this);
    }

    @Override
    public void setGlowing(boolean flag) {
        glowing = flag;
    }

    @Override
    public boolean isGlowing() {
        return glowing;
    }

    @Override
    public void setInvulnerable(boolean flag) {
        invulnerable = flag;
    }

    @Override
    public boolean isInvulnerable() {
        return invulnerable;
    }

    @Override
    public void setCustomName(String name) {
        customName = name;
    }

    @Override
    public String getCustomName() {
        return customName;
    }

    // Nothing reads the flag back.
    @Override
    public void setCustomNameVisible(boolean flag) {
    }

    @Override
    public void setFireTicks(int ticks) {
        fireTicks = ticks;
    }

    @Override
    public int getFireTicks() {
        return fireTicks;
    }

    // Custom name, else the type's name in Title case ("Piglin", "Zombified Piglin").
    @Override
    public String getName() {
        return customName != null ? customName : titleCase(type.name());
    }

    static String titleCase(String enumName) {
        StringBuilder sb = new StringBuilder();
        for (String word : enumName.toLowerCase().split("_")) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return sb.toString();
    }

    // Entities other than players ignore messages, as in Bukkit.
    @Override
    public void sendMessage(String message) {
    }

    @Override
    public boolean isOp() {
        return false;
    }

    @Override
    public void setOp(boolean value) {
        throw new UnsupportedOperationException("Cannot change op value of an entity");
    }

    @Override
    public void setMetadata(String key, MetadataValue value) {
        Map<Plugin, MetadataValue> byPlugin = metadata.get(key);
        if (byPlugin == null) {
            byPlugin = new LinkedHashMap<Plugin, MetadataValue>();
            metadata.put(key, byPlugin);
        }
        byPlugin.put(value.getOwningPlugin(), value);
    }

    @Override
    public List<MetadataValue> getMetadata(String key) {
        Map<Plugin, MetadataValue> byPlugin = metadata.get(key);
        return byPlugin == null ? new ArrayList<MetadataValue>() : new ArrayList<MetadataValue>(byPlugin.values());
    }

    @Override
    public boolean hasMetadata(String key) {
        return metadata.containsKey(key);
    }

    @Override
    public void removeMetadata(String key, Plugin owningPlugin) {
        Map<Plugin, MetadataValue> byPlugin = metadata.get(key);
        if (byPlugin != null) {
            byPlugin.remove(owningPlugin);
            if (byPlugin.isEmpty()) {
                metadata.remove(key);
            }
        }
    }

    // Marks the entity dead without taking it out of the world (players stay online).
    void markDead() {
        dead = true;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + getName() + "," + uuid + "}";
    }
}
