// Stand-in for the Bukkit API: flat values over the plug-in's defaults.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;
import java.util.Map;

public class FileConfiguration {
    public final Map<String, Object> defaults = new LinkedHashMap<>();
    public final Map<String, Object> values = new LinkedHashMap<>();
    public boolean copyDefaults;

    public FileConfiguration options() {
        return this;
    }

    public void copyDefaults(boolean value) {
        copyDefaults = value;
    }

    public void set(String path, Object value) {
        values.put(path, value);
    }

    public boolean getBoolean(String path) {
        // A value that is not a boolean throws here, while Bukkit falls back to the default.
        return (Boolean) values.getOrDefault(path, defaults.getOrDefault(path, false));
    }
}
