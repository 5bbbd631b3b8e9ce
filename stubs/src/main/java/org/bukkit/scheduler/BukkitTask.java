// Stand-in for Bukkit's org.bukkit.scheduler.BukkitTask (1.16.5 API): only the members this project calls.
package org.bukkit.scheduler;

public interface BukkitTask {
    int getTaskId();
}
