/*
 * Static helpers shared by the commands and the health listener: chat colouring, the admin
 * permission check, a named timed cooldown and the creative or spectator test.
 */
package me.nordelia.sharehealth.utils;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;

public class Utils {
    public static String chat(String msg) {
        // Turns ampersand colour codes into Minecraft section-sign codes.
        return ChatColor.translateAlternateColorCodes('&', msg);
    }
    public static String noPerm() {
        return chat("&cYou don't have the permission to execute this command!");
    }
    public static boolean hasPerm(CommandSender sender) {
        if (sender.hasPermission("sharehealth.admin")) return true;
        sender.sendMessage(Utils.noPerm());
        return false;
    }
    /**
     * Maps each key to the epoch millisecond its cooldown ends; entries are overwritten, never
     * removed.
     */
    private static final HashMap<String, Long> cooldowns = new HashMap<>();

    // Returns true while the key is still on cooldown, otherwise starts a new cooldown of len seconds
    public static boolean addCooldown(String key, float len) {
        if (cooldowns.containsKey(key)) {
            if (cooldowns.get(key) > System.currentTimeMillis()) {
                return true;
            }
        }
        // A len of 1 gives an end time 1000 ms from now; calls before then return true without
        // extending it.
        cooldowns.put(key, System.currentTimeMillis() + (long) (len * 1000F));
        return false;
    }

    public static boolean cheating(GameMode gm) {
        return gm == GameMode.CREATIVE || gm == GameMode.SPECTATOR;
    }
}
