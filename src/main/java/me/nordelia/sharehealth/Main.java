/*
 * Bukkit entry point: on enable it fills the config from defaults, registers the command handler
 * and health listener, then loads the shared on/off flag that both of them consult. The static
 * getters return null until enable has run.
 */
package me.nordelia.sharehealth;

import me.nordelia.sharehealth.commands.CmdManager;
import me.nordelia.sharehealth.health.HealthManager;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    private boolean active;
    private static Main plugin;
    private static HealthManager healthManager;

    @Override
    public void onEnable() {
        plugin = this;

        getConfig().options().copyDefaults(true);
        saveConfig();

        new CmdManager(this);
        healthManager = new HealthManager(this);

        active = getConfig().getBoolean("enabled");
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Flips the flag, saves it under enabled and returns the new value.
     */
    public boolean toggleActive() {
        active = !active;
        getConfig().set("enabled", active);
        saveConfig();
        return active;
    }

    public static Main getInstance() {
        return plugin;
    }

    public static HealthManager getHealthManager() {
        return healthManager;
    }
}
