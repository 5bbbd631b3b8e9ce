// Stand-in for Bukkit's org.bukkit.event.Cancellable (1.16.5 API): only the members this project calls.
package org.bukkit.event;

public interface Cancellable {
    boolean isCancelled();

    void setCancelled(boolean cancel);
}
