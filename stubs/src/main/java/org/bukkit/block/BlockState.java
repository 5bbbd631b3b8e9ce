// Stand-in for Bukkit's org.bukkit.block.BlockState (1.16.5 API): only the members this project calls.
package org.bukkit.block;

import org.bukkit.Material;

public interface BlockState {
    Material getType();

    Block getBlock();
}
