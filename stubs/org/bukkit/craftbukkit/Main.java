package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

/**
 * Stand-in for the Minecraft server (see README): enables the plug-in that plugin.yml describes, then runs
 * the commands typed at the console until "stop" or the end of input, and disables every plug-in.
 * Settings: the system properties server.folder (default: the working directory) and bukkit.version (see Bukkit).
 */
public final class Main {

    private Main() {
    }

    public static void main(final String[] args) throws Exception {
        JavaPluginLoader.load(new File(System.getProperty("server.folder", ".")));
        final CommandSender console = new CommandSender() {
            @Override
            public boolean isOp() {
                return true;
            }

            @Override
            public void sendMessage(final String message) {
                System.out.println(message.replaceAll("\u00a7.", ""));
            }
        };
        System.out.println("Done! Type \"stop\" to end.");
        final BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); null != line && !"stop".equals(line.trim()); line = in.readLine()) {
            final String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
            if (words[0].isEmpty()) continue;
            final PluginCommand command = find(words[0]);
            if (null == command) {
                System.out.println("Unknown command: " + words[0]);
                continue;
            }
            command.execute(console, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
        Bukkit.getPluginManager().clearPlugins();
    }

    private static PluginCommand find(final String label) {
        for (final Plugin plugin : Bukkit.getPluginManager().getPlugins()) {
            final PluginCommand command = ((JavaPlugin) plugin).getCommand(label);
            if (null != command) return command;
        }
        return null;
    }
}
