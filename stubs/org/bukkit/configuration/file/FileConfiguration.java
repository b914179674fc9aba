package org.bukkit.configuration.file;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Minecraft server's Bukkit API (see README): values under dotted paths such as
 * persistence.sql.enabled, each dot a level of nested maps.
 */
public abstract class FileConfiguration {

    protected Map<String, Object> root = new LinkedHashMap<>();

    public Object get(final String path) {
        Object value = root;
        for (final String key : path.split("\\.")) {
            if (!(value instanceof Map)) return null;
            value = ((Map<?, ?>) value).get(key);
        }
        return value;
    }

    public String getString(final String path) {
        final Object value = get(path);
        return null == value ? null : value.toString();
    }

    public boolean contains(final String path) {
        return null != get(path);
    }

    /**
     * Sets the value under the path, making the maps on the way; null removes it.
     */
    @SuppressWarnings("unchecked")
    public void set(final String path, final Object value) {
        final String[] keys = path.split("\\.");
        Map<String, Object> section = root;
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(section.get(keys[i]) instanceof Map)) {
                if (null == value) return;
                section.put(keys[i], new LinkedHashMap<String, Object>());
            }
            section = (Map<String, Object>) section.get(keys[i]);
        }
        if (null == value) section.remove(keys[keys.length - 1]);
        else section.put(keys[keys.length - 1], value);
    }
}
