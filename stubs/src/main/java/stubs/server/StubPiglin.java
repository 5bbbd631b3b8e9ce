// Stand-in server: a piglin (16 health, picks up items, adult unless set baby).
package stubs.server;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Piglin;

public class StubPiglin extends StubLivingEntity implements Piglin {
    private boolean baby;

    public StubPiglin(StubWorld world, Location location) {
        super(world, EntityType.PIGLIN, location, UUID.randomUUID());
    }

    @Override
    public boolean isBaby() {
        return baby;
    }

    @Override
    public void setBaby(boolean flag) {
        baby = flag;
    }
}
