// Stand-in for Bukkit's org.bukkit.block.Dropper (1.16.5 API): only the members this project calls.
package org.bukkit.block;

public interface Dropper extends Container {
}
