// Stand-in for Bukkit's org.bukkit.command.CommandSender (1.16.5 API): only the members this project calls.
package org.bukkit.command;

import org.bukkit.permissions.ServerOperator;

public interface CommandSender extends ServerOperator {
    void sendMessage(String message);

    String getName();
}
