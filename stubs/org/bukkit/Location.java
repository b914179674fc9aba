/*
 * Lacks the yaw and pitch of Bukkit's Location, so equals checks only world and coordinates.
 */
package org.bukkit;

import java.util.Objects;

/**
 * Stand-in for the Minecraft server's Bukkit API (see README): a point in a world.
 */
public class Location {

    private final World world;
    private final double x;
    private final double y;
    private final double z;

    public Location(final World world, final double x, final double y, final double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    @Override
    public Location clone() {
        return new Location(world, x, y, z);
    }

    @Override
    public boolean equals(final Object other) {
        if (!(other instanceof Location)) return false;
        final Location location = (Location) other;
        return world == location.world && x == location.x && y == location.y && z == location.z;
    }

    @Override
    public int hashCode() {
        return Objects.hash(world, x, y, z);
    }
}
