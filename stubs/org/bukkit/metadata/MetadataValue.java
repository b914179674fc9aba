package org.bukkit.metadata;

/**
 * Stand-in for the Minecraft server's Bukkit API (see README): one metadata value.
 */
public interface MetadataValue {

    Object value();
}
