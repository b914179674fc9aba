package org.bukkit.event;

/**
 * Stand-in for the Minecraft server's Bukkit API (see README): the order in which handlers run.
 */
public enum EventPriority {
    NORMAL,
    HIGHEST
}
