// Stand-in server: the entity World.strikeLightning leaves in the world.
package stubs.server;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LightningStrike;

public class StubLightning extends StubEntity implements LightningStrike {
    public StubLightning(StubWorld world, Location location) {
        super(world, EntityType.LIGHTNING, location, UUID.randomUUID());
    }
}
