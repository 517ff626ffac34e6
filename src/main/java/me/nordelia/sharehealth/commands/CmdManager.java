/*
 * Handles the sharehealth command. With no arguments it prints a help list built from each
 * registered subcommand; otherwise it checks the admin permission and dispatches to the subcommand
 * whose name matches the first argument, ignoring case.
 */
package me.nordelia.sharehealth.commands;

import java.util.ArrayList;
import java.util.List;

import me.nordelia.sharehealth.Main;
import me.nordelia.sharehealth.commands.subcommands.Toggle;
import me.nordelia.sharehealth.utils.Utils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;

public class CmdManager implements TabExecutor {
    private final Main plugin;
    private final ArrayList<SubCmd> subCommands = new ArrayList<>();
    private final ArrayList<String> arguments = new ArrayList<>();

    public CmdManager(Main plugin) {
        this.plugin = plugin;
        plugin.getCommand("sharehealth").setExecutor(this);

        subCommands.add(new Toggle());

        // Completion names are captured once here, so a subcommand added later would not be
        // offered.
        this.getSubCommands().forEach(subCmd -> arguments.add(subCmd.getName()));
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (args.length > 0) {
            // Checked before matching, so a sender without permission gets the no-permission
            // message even for an unknown name.
            if (!sender.hasPermission("sharehealth.admin")) {
                sender.sendMessage(Utils.noPerm());
                return true;
            }

            for (SubCmd subCommand : getSubCommands()) {
                if (args[0].equalsIgnoreCase(subCommand.getName())) {
                    subCommand.execute(plugin, sender, args);
                    return true;
                }
            }

            sender.sendMessage(Utils.chat("&cInvalid input type &f/sharehealth &cfor help"));
        } else {
            sender.sendMessage(Utils.chat("&f--------------------------------\n"));
            for (SubCmd subCommand : getSubCommands()) {
                sender.sendMessage(Utils.chat(subCommand.getSyntax() + " - &6" + subCommand.getDescription()));
            }
            sender.sendMessage(Utils.chat("&f--------------------------------"));
        }
        // Always true, so Bukkit never prints the usage text from plugin.yml.
        return true;
    }

    public ArrayList<SubCmd> getSubCommands() {
        return subCommands;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
        // Only the first argument is completed, with every name whatever was typed; null lets
        // Bukkit fall back to its default completion.
        if (args.length == 1) {
            return arguments;
        }
        return null;
    }
}
