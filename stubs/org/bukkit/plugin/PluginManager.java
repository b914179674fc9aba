package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the Minecraft server's Bukkit API (see README): the plug-ins the server has loaded.
 */
public class PluginManager {

    private final List<Plugin> plugins = new ArrayList<>();
    private final Set<Plugin> enabled = new HashSet<>();

    /**
     * @return Plugin the loaded plug-in of that name, else null
     */
    public Plugin getPlugin(final String name) {
        for (final Plugin plugin : plugins) {
            if (plugin.getName().equals(name)) return plugin;
        }
        return null;
    }

    public Plugin[] getPlugins() {
        return plugins.toArray(new Plugin[0]);
    }

    public boolean isPluginEnabled(final Plugin plugin) {
        return enabled.contains(plugin);
    }

    /**
     * Registers the plug-in, marks it enabled and calls its onEnable(), which may disable it again.
     */
    public void enablePlugin(final Plugin plugin) {
        if (!plugins.contains(plugin)) plugins.add(plugin);
        if (!enabled.add(plugin)) return;
        plugin.onEnable();
    }

    /**
     * Marks an enabled plug-in disabled and calls its onDisable() once.
     */
    public void disablePlugin(final Plugin plugin) {
        if (!enabled.remove(plugin)) return;
        plugin.onDisable();
    }

    /**
     * Disables every plug-in and forgets them, as a server does when it stops.
     */
    public void clearPlugins() {
        for (final Plugin plugin : getPlugins()) disablePlugin(plugin);
        plugins.clear();
    }
}
