// Stand-in for the Bukkit API.
package org.bukkit.command;

import java.util.List;

/**
 * Bukkit's TabExecutor inherits these from CommandExecutor and TabCompleter.
 */
public interface TabExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);

    List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args);
}
