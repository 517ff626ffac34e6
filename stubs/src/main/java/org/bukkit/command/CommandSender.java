// Stand-in for the Bukkit API: the console, which has every permission, or a player.
package org.bukkit.command;

public class CommandSender {
    public boolean op = true;

    public void sendMessage(String message) {
        System.out.println(message);
    }

    public boolean hasPermission(String name) {
        return op;
    }
}
