// Stand-in for the Bukkit API: a command that plugin.yml declares.
package org.bukkit.command;

public class PluginCommand extends Command {
    public TabExecutor executor;

    public void setExecutor(TabExecutor executor) {
        this.executor = executor;
    }
}
