// Stand-in for Bukkit's org.bukkit.command.ConsoleCommandSender (1.16.5 API): only the members this project calls.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
