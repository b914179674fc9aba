package org.bukkit.command;

import java.util.List;

/**
 * Stand-in for the Minecraft server's Bukkit API (see README): completes a command's arguments.
 */
public interface TabCompleter {

    List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args);
}
