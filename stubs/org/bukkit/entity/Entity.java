package org.bukkit.entity;

import org.bukkit.Location;

/**
 * Stand-in for the Minecraft server's Bukkit API (see README): a thing in a world.
 */
public interface Entity {

    Location getLocation();

    void remove();
}
