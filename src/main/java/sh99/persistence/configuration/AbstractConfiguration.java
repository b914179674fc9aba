/*
 * Adapts the single-key Configuration methods to YmlStorage by passing the resource's full path
 * string as the filename argument, so each read or write goes through YmlStorage's load-and-save
 * cycle. Failures in get and set go to Stacktrace, which prints only when the plugin enables it,
 * while contains prints every failure.
 */
package sh99.persistence.configuration;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.plugin.Plugin;

import sh99.persistence.stacktrace.Stacktrace;
import sh99.persistence.storage.YmlStorage;
import sh99.persistence.storage.resource.YmlResource;

public abstract class AbstractConfiguration extends YmlStorage implements Configuration {

    public AbstractConfiguration(final YmlResource resource, final Plugin plugin) {
        super(resource, plugin);

        // Calls the overridden create, so a missing file is created holding an empty YAML
        // document, and an existing file is left untouched.
        try {
            create(new File(file));
        } catch (IOException e) { e.printStackTrace(); }
    }

    public AbstractConfiguration(final YmlResource resource, final Plugin plugin, final boolean create) {
        super(resource, plugin);

        try {
            if (create)
                create(new File(file));
        } catch (IOException e) { e.printStackTrace(); }
    }

    @Override
    public Object get(final String key) {
        try {
            return get(file, key);
        } catch (IOException | InvalidConfigurationException e) {
            // Callers see null both for a missing key and for a read failure.
            new Stacktrace(plugin, e);
            return null;
        }
    }

    @Override
    public void set(final String key, final Object value) {
        try {
            set(file, key, value);
        } catch (IOException | InvalidConfigurationException e) {
            new Stacktrace(plugin, e);
        }
    }

    @Override
    public boolean contains(final String key) {
        try {
            return contains(file, key);
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
            return false;
        }
    }
}
