/*
 * Resolves a resource's relative path against a plugin's data folder.
 */
package sh99.persistence.storage.resource;

import org.bukkit.plugin.Plugin;

public interface Resource {

    public abstract String path();

    public default String getFullPath(Plugin plugin){
        // Plain concatenation, so path() must supply its own leading slash.
        return plugin.getDataFolder().getPath()+path();
    }

}
