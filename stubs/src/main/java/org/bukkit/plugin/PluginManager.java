// Stand-in for the Bukkit API: it hands each event to the handlers that take it.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final Map<Method, Listener> handlers = new LinkedHashMap<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) handlers.put(method, listener);
        }
    }

    public void callEvent(Object event) {
        handlers.forEach((method, listener) -> {
            try {
                if (method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
            } catch (ReflectiveOperationException e) {
                // A handler's exception stops dispatch and propagates, while Bukkit logs it and
                // goes on to the remaining handlers.
                throw new RuntimeException(e);
            }
        });
    }
}
