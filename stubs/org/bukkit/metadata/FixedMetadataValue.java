package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

/**
 * Stand-in for the Minecraft server's Bukkit API (see README): a metadata value that a plug-in sets once; the owning plug-in is not kept.
 */
public class FixedMetadataValue implements MetadataValue {

    private final Object value;

    public FixedMetadataValue(final Plugin owningPlugin, final Object value) {
        this.value = value;
    }

    @Override
    public Object value() {
        return value;
    }
}
