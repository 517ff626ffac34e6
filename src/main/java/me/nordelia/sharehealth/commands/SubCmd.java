/*
 * Contract for subcommands: the name is matched against the first argument, and syntax and
 * description fill the help list.
 */
package me.nordelia.sharehealth.commands;

import me.nordelia.sharehealth.Main;

import org.bukkit.command.CommandSender;

public abstract class SubCmd {
    public abstract String getName();
    public abstract String getDescription();
    public abstract String getSyntax();
    public abstract void execute(Main plugin, CommandSender sender, String[] args);
}
