/*
 * Subcommand that flips the plugin's enabled flag and reports the new state in chat.
 */
package me.nordelia.sharehealth.commands.subcommands;

import me.nordelia.sharehealth.Main;
import me.nordelia.sharehealth.commands.SubCmd;
import me.nordelia.sharehealth.utils.Utils;

import org.bukkit.command.CommandSender;

public class Toggle extends SubCmd {
    @Override
    public String getName() {
        return "toggle";
    }

    @Override
    public String getDescription() {
        return "Enables/Disables the plugin";
    }

    @Override
    public String getSyntax() {
        return "/sharehealth " + this.getName();
    }

    @Override
    public void execute(Main plugin, CommandSender sender, String[] args) {
        // Repeats the admin check CmdManager already made; on failure hasPerm sends the message
        // itself.
        if (Utils.hasPerm(sender)) {
            if (plugin.toggleActive()) {
                sender.sendMessage(Utils.chat("&aShareHealth is enabled!"));
                // Only on enabling: while disabled, the listeners return early and health drifts
                // apart, so everyone is evened to the lowest before sharing resumes.
                Main.getHealthManager().createNewHealth();
            } else {
                sender.sendMessage(Utils.chat("&aShareHealth is disabled!"));
            }
        }
    }
}
