// Stand-in for Bukkit's org.bukkit.util.Vector (1.16.5 API): only the members this project calls.
package org.bukkit.util;

public class Vector {
    protected double x;
    protected double y;
    protected double z;

    public Vector() {
    }

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
