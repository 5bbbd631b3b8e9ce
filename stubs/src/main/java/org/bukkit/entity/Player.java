// Stand-in for Bukkit's org.bukkit.entity.Player (1.16.5 API): only the members this project calls.
package org.bukkit.entity;

import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.OfflinePlayer;

public interface Player extends HumanEntity, OfflinePlayer {
    boolean performCommand(String command);

    void setAllowFlight(boolean flight);

    void setFlying(boolean value);

    boolean isFlying();

    Spigot spigot();

    class Spigot {
        public void sendMessage(BaseComponent component) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }
}
