package org.bukkit.craftbukkit.libs.jline.internal;

/**
 * Stand-in for the annotation of that name inside the CraftBukkit server jar (see README).
 * It marks a parameter that may be null and checks nothing.
 */
public @interface Nullable {
}
