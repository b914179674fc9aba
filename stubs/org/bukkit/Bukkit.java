package org.bukkit;

import org.bukkit.plugin.PluginManager;

/**
 * Stand-in for the Minecraft server's Bukkit API (see README): the static entry to the running server.
 */
public final class Bukkit {

    private static final PluginManager pluginManager = new PluginManager();

    private Bukkit() {
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * The version the running server reports, set by the system property bukkit.version.
     *
     * @return String such as 1.15.2-R0.1-SNAPSHOT
     */
    public static String getBukkitVersion() {
        // Here a system property decides, with a fixed default; Bukkit asks the running server.
        return System.getProperty("bukkit.version", "1.15.2-R0.1-SNAPSHOT");
    }
}
