// Stand-in for Bukkit's org.bukkit.permissions.ServerOperator (1.16.5 API): only the members this project calls.
package org.bukkit.permissions;

public interface ServerOperator {
    boolean isOp();

    void setOp(boolean value);
}
