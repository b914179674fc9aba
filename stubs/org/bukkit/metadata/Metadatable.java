package org.bukkit.metadata;

import java.util.List;

/**
 * Stand-in for the Minecraft server's Bukkit API (see README): a thing that holds metadata values.
 */
public interface Metadatable {

    void setMetadata(String key, MetadataValue value);

    List<MetadataValue> getMetadata(String key);
}
