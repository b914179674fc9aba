package org.bukkit.command;

/**
 * Stand-in for the Minecraft server's Bukkit API (see README): who runs a command.
 */
public interface CommandSender {

    boolean isOp();

    void sendMessage(String message);
}
