// Stand-in for Bukkit's org.bukkit.OfflinePlayer (1.16.5 API): only the members this project calls.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
    UUID getUniqueId();
}
