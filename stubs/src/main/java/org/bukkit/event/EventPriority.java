// Stand-in for Bukkit's org.bukkit.event.EventPriority (1.16.5 API): only the members this project calls.
package org.bukkit.event;

// Listeners run in declaration order: LOWEST first, MONITOR last.
public enum EventPriority {
    LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
