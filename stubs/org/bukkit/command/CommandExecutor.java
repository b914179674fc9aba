package org.bukkit.command;

/**
 * Stand-in for the Minecraft server's Bukkit API (see README): runs a command.
 */
public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
