/*
 * Returns a key's text from the Persist plugin's config, storing the given default when the key is
 * missing.
 */
package sh99.persistence.translation;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public class Trans {
    
    public static String translate(String key,String value){

        Plugin plugin = Bukkit.getPluginManager().getPlugin("Persist");
        if(null == plugin) {
            // Without that plugin loaded the caller gets null, not the default.
            return null;
        }

        plugin.saveConfig();
        FileConfiguration config = plugin.getConfig();
        
        if(null != config.getString(key)){
            return config.getString(key);
        }

        // Only reached for absent keys, so the default is written and saved to disk.
        if(null == config.getString(key)){
            config.set(key, value);
        }

        plugin.saveConfig();

        return value;

    }

}
