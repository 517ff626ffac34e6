// Stand-in for the Bukkit API: an online player, and what the server does to it.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerGameModeChangeEvent;
import org.bukkit.event.player.PlayerRespawnEvent;

public class Player extends CommandSender implements Entity {
    private final Server server;
    private final String name;
    private double health = 20;
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean dead;

    public Player(Server server, String name) {
        this.server = server;
        this.name = name;
        op = false;
    }

    @Override
    public void sendMessage(String message) {
        // Printed with the name in brackets, while Bukkit sends the text to the player's client.
        System.out.println("[" + name + "] " + message);
    }

    public String getName() {
        return name;
    }

    public double getHealth() {
        return health;
    }

    /**
     * There is no range check here, while Bukkit throws for health below zero or above the
     * maximum.
     */
    public void setHealth(double health) {
        if (dead) return;
        this.health = health;
        if (health > 0) return;
        dead = true;
        server.getPluginManager().callEvent(new PlayerDeathEvent(this));
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode mode) {
        server.getPluginManager().callEvent(new PlayerGameModeChangeEvent(this, mode));
        gameMode = mode;
    }

    public boolean isDead() {
        return dead;
    }

    public World getWorld() {
        return server.world;
    }

    public Location getLocation() {
        return new Location(name);
    }

    public void damage(double amount) {
        if (dead || gameMode == GameMode.CREATIVE || gameMode == GameMode.SPECTATOR) return;
        server.getPluginManager().callEvent(new EntityDamageEvent(this));
        setHealth(Math.max(health - amount, 0));
    }

    public void heal(double amount) {
        if (dead) return;
        server.getPluginManager().callEvent(new EntityRegainHealthEvent(this));
        setHealth(Math.min(health + amount, 20));
    }

    public void respawn() {
        if (!dead) return;
        dead = false;
        health = 20;
        server.getPluginManager().callEvent(new PlayerRespawnEvent(this));
    }
}
