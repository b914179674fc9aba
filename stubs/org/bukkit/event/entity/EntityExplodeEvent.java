/*
 * A point in a world with no yaw or pitch, unlike Bukkit's Location, which carries both.
 */
package org.bukkit.event.entity;

import org.bukkit.Location;
import org.bukkit.entity.Entity;

/**
 * Stand-in for the Minecraft server's Bukkit API (see README): an entity explodes.
 */
public class EntityExplodeEvent {

    private final Entity entity;
    private final Location location;
    private final float yield;
    private boolean cancelled = false;

    public EntityExplodeEvent(final Entity entity, final Location location, final float yield) {
        this.entity = entity;
        this.location = location;
        this.yield = yield;
    }

    public Entity getEntity() {
        return entity;
    }

    public Location getLocation() {
        return location;
    }

    public float getYield() {
        return yield;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(final boolean cancelled) {
        this.cancelled = cancelled;
    }
}
