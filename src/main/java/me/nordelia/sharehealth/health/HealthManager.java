/*
 * Keeps every survival or adventure player at one shared health while the plugin is enabled.
 * Damage and healing copy the affected player's health onto the others a tick later, while joins,
 * respawns and switches into survival or adventure pull health from another living player. A death
 * kills every other eligible player, and a one-second cooldown stops those deaths from chaining.
 * Creative and spectator players are neither sources nor targets, and each handler does nothing
 * while the plugin is inactive.
 */
package me.nordelia.sharehealth.health;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import me.nordelia.sharehealth.Main;
import me.nordelia.sharehealth.utils.Utils;

import org.bukkit.GameMode;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerGameModeChangeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class HealthManager implements Listener {
    private final Main plugin;

    public HealthManager(Main plugin) {
        this.plugin = plugin;

        plugin.getServer().getPluginManager().registerEvents(this,plugin);
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        if (!plugin.isActive()) return;

        newHealth(event.getPlayer());
    }

    @EventHandler
    public void onHurt(EntityDamageEvent event) {
        if (!plugin.isActive()) return;

        Entity entity = event.getEntity();
        if (!(entity instanceof Player)) return;
        Player player = (Player) entity;

        // Damage passes true so the other players also hear the hurt sound; healing passes false.
        updateHealth(player, true);
    }

    @EventHandler
    public void onHeal(EntityRegainHealthEvent event) {
        if (!plugin.isActive()) return;

        Entity entity = event.getEntity();
        if (!(entity instanceof Player)) return;
        Player player = (Player) entity;

        updateHealth(player, false);
    }

    @EventHandler
    public void onDeath(PlayerDeathEvent event) {
        if (!plugin.isActive()) return;

        // Killing the others fires their own death events within the same second, and the shared
        // key makes those return here, so one death kills each other player only once. Example: A
        // dies, the cooldown runs to now plus 1000 ms, B's resulting death hits it and stops.
        if (Utils.addCooldown("death", 1)) return;

        Player player = event.getEntity();
        for (Player online : plugin.getServer().getOnlinePlayers()) {
            // Players are matched by name, so the dying player is skipped.
            if (!online.getName().equals(player.getName())) {
                if (!Utils.cheating(online.getGameMode())) {
                    online.setHealth(0);
                }
            }
        }
    }

    @EventHandler
    public void onGameMode(PlayerGameModeChangeEvent event) {
        if (!plugin.isActive()) return;

        GameMode gameMode = event.getNewGameMode();
        // Switching into creative or spectator is ignored; only entering survival or adventure
        // syncs this player to the shared health.
        if (!gameMode.equals(GameMode.ADVENTURE) && !gameMode.equals(GameMode.SURVIVAL)) return;

        newHealth(event.getPlayer());
    }

    @EventHandler
    public void onRespawn(PlayerRespawnEvent e) {
        if (!plugin.isActive()) return;

        newHealth(e.getPlayer());
    }

    public void updateHealth(Player player, boolean sound) {
        if (!plugin.isActive()) return;
            // Run one tick later so the player's health already reflects the event
            new BukkitRunnable() {
                @Override
                public void run() {
                    for (Player online : plugin.getServer().getOnlinePlayers()) {
                        // Dead, creative and spectator players and the source player are left
                        // unchanged; the source's health is read when the task runs.
                        if (!Utils.cheating(online.getGameMode())) {
                            if (!online.isDead()) {
                                if (!online.getName().equals(player.getName())) {
                                    online.setHealth(player.getHealth());
                                    if (sound) {
                                        online.getWorld().playSound(online.getLocation(), Sound.ENTITY_PLAYER_HURT, 1f, 1f);
                                    }
                                }
                            }
                        }
                    }
                }
            }.runTaskLater(plugin, 1);
    }

    /**
     * Copies health from the first other living survival or adventure player in iteration order. A
     * player with no such player on the server keeps their own health.
     */
    public void newHealth(Player player) {
        if (!plugin.isActive()) return;
        if (plugin.getServer().getOnlinePlayers().size() == 0) return;
        for (Player online : plugin.getServer().getOnlinePlayers()) {
            if (!online.getName().equals(player.getName()) && !online.isDead() && !Utils.cheating(online.getGameMode())) {
                player.setHealth(online.getHealth());
                return;
            }
        }
    }

    /**
     * Scratch list reused by createNewHealth and cleared on each call.
     */
    private final List<Double> healths = new LinkedList<>();

    // Sets every living survival or adventure player to the lowest health among them
    public void createNewHealth() {
        healths.clear();
        plugin.getServer().getOnlinePlayers().forEach(player -> {
            if (!Utils.cheating(player.getGameMode()) && !player.isDead()) healths.add(player.getHealth());
        });
        // Ascending sort puts the lowest first: healths 20, 8.5 and 14 become 8.5, 14, 20, and 8.5
        // is applied to everyone.
        Collections.sort(healths);
        plugin.getServer().getOnlinePlayers().forEach(player -> {
            // Both passes use the same filter, so get(0) is reached only when the first pass
            // collected at least one health.
            if (!Utils.cheating(player.getGameMode()) && !player.isDead()) player.setHealth(healths.get(0));
        });
    }
}
