// Stand-in for the Minecraft server: it loads the plug-in through plugin.yml, holds the players,
// runs commands and advances ticks.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public final World world = new World();
    public final CommandSender console = new CommandSender();
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
    private final JavaPlugin plugin;
    private long tick;

    public Server(File pluginsFolder) throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.server = this;
        plugin.dataFolder = new File(pluginsFolder, (String) description.get("name"));
        ((Map<?, ?>) description.get("commands")).keySet().forEach(name -> plugin.commands.put((String) name, new PluginCommand()));
        plugin.onEnable();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    /**
     * Matches the exact name only, while Bukkit's getPlayer also falls back to a case-insensitive
     * name prefix.
     */
    public Player getPlayer(String name) {
        return players.get(name);
    }

    public void join(String name) {
        Player player = new Player(this, name);
        players.put(name, player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    public void dispatch(CommandSender sender, String line) {
        String[] words = line.split(" ");
        PluginCommand command = plugin.commands.get(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
        } else {
            // The boolean from onCommand is dropped, while Bukkit sends the command's usage when
            // it is false.
            command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public List<String> tabComplete(CommandSender sender, String line) {
        String[] words = line.split(" ", -1);
        PluginCommand command = plugin.commands.get(words[0]);
        List<String> offers = command.executor.onTabComplete(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        // Null falls back to every player name unfiltered, while Bukkit offers only the names that
        // match the last argument.
        return offers != null ? offers : new ArrayList<>(players.keySet());
    }

    public void schedule(Runnable task, long delay) {
        tasks.put(task, tick + delay);
    }

    public void tick() {
        tick++;
        List<Runnable> due = new ArrayList<>();
        tasks.entrySet().removeIf(task -> task.getValue() <= tick && due.add(task.getKey()));
        due.forEach(Runnable::run);
    }
}
