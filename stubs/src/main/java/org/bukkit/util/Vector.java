// Stand-in for Bukkit's org.bukkit.util.Vector (1.16.5 API): only the members this project calls.
package org.bukkit.util;

public class Vector {
    /**
     * Holds no coordinates, while Bukkit's Vector() starts at 0, 0, 0.
     */
    public Vector() {
    }
}
