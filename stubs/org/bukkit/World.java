package org.bukkit;

/**
 * Stand-in for the Minecraft server's Bukkit API (see README): a world of the server.
 */
public interface World {

    boolean createExplosion(Location location, float power);
}
