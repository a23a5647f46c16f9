// Stand-in for the Bukkit API of a Minecraft server, written from the plug-in's calls.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

    private final Map<Listener, List<Method>> handlers = new LinkedHashMap<>();

    public void registerEvents(Listener listener, Plugin plugin) {
        List<Method> methods = new ArrayList<>();
        for (Method method : listener.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                method.setAccessible(true);
                methods.add(method);
            }
        }
        handlers.put(listener, methods);
    }

    public void unregisterEvents(Listener listener) {
        handlers.remove(listener);
    }

    /** Calls each handler of the event's type; a listener unregistered on the way is not called. */
    public void callEvent(Event event) {
        for (Map.Entry<Listener, List<Method>> entry : new ArrayList<>(handlers.entrySet())) {
            for (Method method : entry.getValue()) {
                if (handlers.containsKey(entry.getKey()) && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(entry.getKey(), event);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        // A handler's exception stops the call and reaches the caller, unlike
                        // Bukkit, which logs it and goes on to the other handlers.
                        throw new IllegalStateException(e.getCause());
                    }
                }
            }
        }
    }
}
