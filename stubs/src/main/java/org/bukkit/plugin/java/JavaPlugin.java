// Stand-in for the Bukkit API: what the server gives a plug-in, and its config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    public Server server;
    public File dataFolder;
    public final Map<String, PluginCommand> commands = new HashMap<>();
    private FileConfiguration config;

    public abstract void onEnable();

    public Server getServer() {
        return server;
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    public FileConfiguration getConfig() {
        if (config != null) return config;
        config = new FileConfiguration();
        config.defaults.putAll(new Yaml().<Map<String, Object>>load(getClass().getResourceAsStream("/config.yml")));
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) {
            try (Reader reader = new FileReader(file)) {
                config.values.putAll(new Yaml().<Map<String, Object>>load(reader));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    public void saveConfig() {
        // This reads the field directly, so getConfig must already have run, while Bukkit's
        // saveConfig loads the config first.
        Map<String, Object> saved = new LinkedHashMap<>(config.copyDefaults ? config.defaults : Map.of());
        saved.putAll(config.values);
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        dataFolder.mkdirs();
        try (Writer writer = new FileWriter(new File(dataFolder, "config.yml"))) {
            new Yaml(options).dump(saved, writer);
        } catch (IOException e) {
            // A write failure throws here, while Bukkit logs it and returns.
            throw new UncheckedIOException(e);
        }
    }
}
