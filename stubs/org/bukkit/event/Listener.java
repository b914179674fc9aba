package org.bukkit.event;

/**
 * Stand-in for the Minecraft server's Bukkit API (see README): marks a class that handles events.
 */
public interface Listener {
}
