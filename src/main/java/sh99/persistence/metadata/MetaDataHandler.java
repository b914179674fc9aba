/*
 * Static helpers that attach a value to a Bukkit metadata holder under a key, owned by the given
 * plugin, and read it back.
 */
package sh99.persistence.metadata;

import java.util.List;

import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.metadata.Metadatable;
import org.bukkit.plugin.Plugin;

public class MetaDataHandler {

    public static void set(final Plugin plugin, final Metadatable metadatable, final String key, final Object object) {
        metadatable.setMetadata(key, new FixedMetadataValue(plugin, object));
    }

    public static Object get(final Plugin plugin, final Metadatable metadatable, final String key) {
        List<MetadataValue> metas = metadatable.getMetadata(key);
        // Returns the first non-null value stored under the key by any plugin, since the owning
        // plugin is not checked; null when there is none.
        for (final MetadataValue meta : metas) {
            final Object val = meta.value();
            if (null == val) continue;
            return val;
        }

        return null;
    }
}
