// Stand-in for Bukkit's org.bukkit.command.CommandExecutor (1.16.5 API): only the members this project calls.
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
