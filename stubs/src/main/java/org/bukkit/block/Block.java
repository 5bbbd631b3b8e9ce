// Stand-in for Bukkit's org.bukkit.block.Block (1.16.5 API): only the members this project calls.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public interface Block {
    void setType(Material type);

    World getWorld();

    Location getLocation();

    BlockState getState();
}
