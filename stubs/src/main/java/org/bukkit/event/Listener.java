// Stand-in for Bukkit's org.bukkit.event.Listener (1.16.5 API): only the members this project calls.
package org.bukkit.event;

public interface Listener {
}
