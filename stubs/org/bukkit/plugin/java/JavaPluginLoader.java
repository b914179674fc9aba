package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Minecraft server's Bukkit API (see README): loads a plug-in as a server does.
 */
public final class JavaPluginLoader {

    private JavaPluginLoader() {
    }

    /**
     * Loads and enables the plug-in that the plugin.yml on the classpath describes.
     */
    public static JavaPlugin load(final File serverFolder) throws Exception {
        try (InputStream in = JavaPluginLoader.class.getResourceAsStream("/plugin.yml")) {
            final Map<String, Object> description = new Yaml().load(in);
            return load(description, serverFolder);
        }
    }

    /**
     * Creates the description's main class with its no-argument constructor, gives it its name,
     * its data folder plugins/name in the server folder and its commands, registers and enables it.
     */
    public static JavaPlugin load(final Map<String, Object> description, final File serverFolder) throws Exception {
        final String name = (String) description.get("name");
        final JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        final Map<String, PluginCommand> commands = new HashMap<>();
        final Object declared = description.get("commands");
        if (declared instanceof Map) {
            for (final Map.Entry<?, ?> command : ((Map<?, ?>) declared).entrySet()) {
                final Object usage = command.getValue() instanceof Map ? ((Map<?, ?>) command.getValue()).get("usage") : null;
                commands.put(command.getKey().toString(), new PluginCommand(null == usage ? "" : usage.toString()));
            }
        }
        plugin.init(name, new File(new File(serverFolder, "plugins"), name), commands);
        Bukkit.getPluginManager().enablePlugin(plugin);
        return plugin;
    }
}
