// Stand-in for Bukkit's org.bukkit.block.BlockState (1.16.5 API): only the members this project calls.
package org.bukkit.block;

public interface BlockState {
}
