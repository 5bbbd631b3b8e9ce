// Stand-in for Bukkit's org.bukkit.entity.Entity (1.16.5 API): only the members this project calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.metadata.Metadatable;

public interface Entity extends Metadatable, CommandSender {
    EntityType getType();

    Location getLocation();

    World getWorld();

    UUID getUniqueId();

    boolean teleport(Location location);

    boolean teleport(Entity destination);

    boolean isDead();

    void remove();

    void setGlowing(boolean flag);

    boolean isGlowing();

    void setInvulnerable(boolean flag);

    boolean isInvulnerable();

    void setCustomName(String name);

    String getCustomName();

    void setCustomNameVisible(boolean flag);

    void setFireTicks(int ticks);

    int getFireTicks();
}
