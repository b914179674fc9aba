package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Stand-in for the Minecraft server's Bukkit API (see README): the base of a plug-in's main class.
 * JavaPluginLoader gives it its name, data folder and the commands of its plugin.yml.
 */
public abstract class JavaPlugin implements Plugin {

    private String name;
    private File dataFolder;
    private Map<String, PluginCommand> commands;
    private YamlConfiguration config = null;

    final void init(final String name, final File dataFolder, final Map<String, PluginCommand> commands) {
        this.name = name;
        this.dataFolder = dataFolder;
        this.commands = commands;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public File getDataFolder() {
        return dataFolder;
    }

    /**
     * @return PluginCommand the command this plug-in's plugin.yml declares, else null
     */
    public PluginCommand getCommand(final String name) {
        return commands.get(name);
    }

    /**
     * @return FileConfiguration config.yml of the data folder, read once
     */
    @Override
    public FileConfiguration getConfig() {
        if (null != config) return config;
        config = new YamlConfiguration();
        final File file = new File(dataFolder, "config.yml");
        try {
            if (file.exists()) config.load(file);
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
        }
        return config;
    }

    @Override
    public void saveConfig() {
        try {
            ((YamlConfiguration) getConfig()).save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEnable() {
    }

    @Override
    public void onDisable() {
    }
}
