// Stand-in server: a world holding entities and blocks, and recording the particles spawned in it.
package stubs.server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LightningStrike;
import org.bukkit.inventory.ItemStack;

public class StubWorld implements World {
    private final StubServer server;
    private final String name;
    private final List<StubEntity> entities = new ArrayList<StubEntity>();
    private final Map<String, StubBlock> blocks = new HashMap<String, StubBlock>();
    private final List<ParticleRecord> particles = new ArrayList<ParticleRecord>();
    private final Random random = new Random();

    // One World.spawnParticle call.
    public static final class ParticleRecord {
        public final Particle type;
        public final Location location;
        public final int count;

        ParticleRecord(Particle type, Location location, int count) {
            this.type = type;
            this.location = location;
            this.count = count;
        }

        public int getCount() {
            return count;
        }

        @Override
        public String toString() {
            return type + "x" + count + "@" + location;
        }
    }

    public StubWorld(StubServer server, String name) {
        this.server = server;
        this.name = name;
    }

    public StubServer getServer() {
        return server;
    }

    public List<ParticleRecord> getParticles() {
        return particles;
    }

    void addEntity(StubEntity entity) {
        entities.add(entity);
    }

    void removeEntity(StubEntity entity) {
        entities.remove(entity);
    }

    // Removes dropped items whose stack was emptied, as the world's item tick does.
    void removeEmptyItems() {
        for (StubEntity e : new ArrayList<StubEntity>(entities)) {
            if (e instanceof StubItem && StubServer.isEmpty(((StubItem) e).getItemStack())) {
                e.remove();
            }
        }
    }

    <T extends StubEntity> T spawn(T entity) {
        addEntity(entity);
        return entity;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List<Entity> getEntities() {
        return new ArrayList<Entity>(entities);
    }

    @Override
    public Collection<Entity> getNearbyEntities(Location loc, double x, double y, double z) {
        List<Entity> found = new ArrayList<Entity>();
        for (StubEntity e : entities) {
            Location l = e.getLocation();
            // Tests each entity's location point, where Bukkit tests whether its bounding box
            // overlaps the box, so large entities are found slightly farther out there.
            if (!e.isDead() && Math.abs(l.getX() - loc.getX()) <= x && Math.abs(l.getY() - loc.getY()) <= y
                    && Math.abs(l.getZ() - loc.getZ()) <= z) {
                found.add(e);
            }
        }
        return found;
    }

    @Override
    public Entity spawnEntity(Location loc, EntityType type) {
        if (type == EntityType.PIGLIN) {
            return spawn(new StubPiglin(this, loc));
        }
        if (type == EntityType.LIGHTNING) {
            return strikeLightning(loc);
        }
        // Non-living types are refused here, while Bukkit can spawn many of them, such as
        // minecarts.
        if (!type.isAlive() || type == EntityType.PLAYER) {
            throw new IllegalArgumentException("Cannot spawn an entity for " + type);
        }
        return spawn(new StubLivingEntity(this, type, loc, java.util.UUID.randomUUID()));
    }

    // The item entity holds a copy of the stack, as in Bukkit.
    @Override
    public Item dropItem(Location loc, ItemStack item) {
        if (item == null) {
            throw new IllegalArgumentException("Cannot drop a Null item.");
        }
        return spawn(new StubItem(this, loc, item.clone()));
    }

    // Like Bukkit: a random offset of 0.25 to 0.75 on each axis.
    @Override
    public Item dropItemNaturally(Location loc, ItemStack item) {
        double xs = random.nextFloat() * 0.5F + 0.25D;
        double ys = random.nextFloat() * 0.5F + 0.25D;
        double zs = random.nextFloat() * 0.5F + 0.25D;
        return dropItem(loc.clone().add(xs, ys, zs), item);
    }

    @Override
    public LightningStrike strikeLightning(Location loc) {
        return spawn(new StubLightning(this, loc));
    }

    @Override
    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
        // Only records the call. Offsets and extra are dropped and no player receives a particle,
        // unlike Bukkit.
        particles.add(new ParticleRecord(particle, location.clone(), count));
    }

    @Override
    public Block getBlockAt(int x, int y, int z) {
        String key = x + "," + y + "," + z;
        StubBlock block = blocks.get(key);
        if (block == null) {
            block = new StubBlock(this, x, y, z);
            blocks.put(key, block);
        }
        return block;
    }

    @Override
    public String toString() {
        return "StubWorld{name=" + name + "}";
    }
}
