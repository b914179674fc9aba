package org.bukkit.plugin;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Stand-in for the Minecraft server's Bukkit API (see README): a plug-in of the server.
 */
public interface Plugin {

    String getName();

    File getDataFolder();

    FileConfiguration getConfig();

    void saveConfig();

    void onEnable();

    void onDisable();
}
