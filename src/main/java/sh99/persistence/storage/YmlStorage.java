/*
 * Reads and writes single keys in YAML files through Bukkit's YamlConfiguration. Every operation
 * first resolves a file with getFile, where a null filename selects the resource's own path and
 * any other name the resource's full path under the plugin, then loads it afresh with getConfig,
 * changes one key and saves the whole document back, so nothing is cached between calls.
 */
package sh99.persistence.storage;

import com.sun.istack.internal.NotNull;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.libs.jline.internal.Nullable;
import org.bukkit.plugin.Plugin;

import sh99.persistence.storage.resource.YmlResource;

public class YmlStorage extends FileStorage implements PersistenceStorage {

    protected YmlStorage(YmlResource resource, Plugin plugin) {
        super(resource, plugin);
    }

    public void set(@Nullable final String filename, final String key, final Object value) throws IOException, InvalidConfigurationException {
        final YamlConfiguration config = getConfig(filename);

        config.set(key, value);

        config.save(getFile(filename));
    }

    public void add(@Nullable final String filename, final String key, final Object value) throws IOException, InvalidConfigurationException {
        // Writes only when the key is absent or holds null; e.g. with a: 5 already stored,
        // add(name, "a", 7) leaves the file untouched, while add on a missing key b stores and
        // saves it.
        final YamlConfiguration config = getConfig(filename);
        if (config.contains(key) && null != config.get(key))
            return;

        config.set(key, value);

        config.save(getFile(filename));
    }

    public void clear(final @Nullable String filename, final String key) throws IOException, InvalidConfigurationException {
        final YamlConfiguration config = getConfig(filename);
        if (!config.contains(key) || null == config.get(key))
            return;

        // Setting null removes the key from the YAML document before it is saved.
        config.set(key, null);

        config.save(getFile(filename));
    }

    public Object get(@Nullable final String filename, final String key) throws IOException, InvalidConfigurationException {
        final YamlConfiguration config = getConfig(filename);
        if (!config.contains(key)) return null;

        return config.get(key);
    }

    public boolean contains(@Nullable final String filename, final String key) throws IOException, InvalidConfigurationException {
        final YamlConfiguration config = getConfig(filename);
        if (!config.contains(key)) return false;

        return true;
    }

    @Override
    protected File getResourceFile() throws IOException {
        final YamlConfiguration configuration = new YamlConfiguration();

        final File file = super.getResourceFile();
        if (null == file) return null;

        // Parsing here only checks that the file is valid YAML; invalid content is printed and
        // turned into null, which getConfig then reports as an InvalidConfigurationException.
        try { configuration.load(file); } catch (InvalidConfigurationException e) {
            e.printStackTrace();
            return null;
        }

        return file;
    }

    @Override
    protected File getSpecificFile(final @NotNull String filename) throws IOException {
        final String file = filename + ".yml";

        File f = super.getSpecificFile(file);
        final YamlConfiguration configuration = new YamlConfiguration();

        if (null == f) return null;

        try { configuration.load(f); } catch (InvalidConfigurationException e) {
            e.printStackTrace();
            return null;
        }

        return f;
    }

    @Override
    public void create(File file) throws IOException {
        final YamlConfiguration configuration = new YamlConfiguration();

        // Existing files are returned from untouched; a new file gets its parent folders and empty
        // file from FileStorage.create and is then written with an empty YAML document.
        if (file.exists()) return;

        super.create(file);

        configuration.save(file);
    }

    private File getFile(@Nullable final String filename) throws IOException {
        if (null == filename) return getResourceFile();
        return getSpecificFile(filename);
    }

    protected YamlConfiguration getConfig(@Nullable final String filename) throws IOException, InvalidConfigurationException {
        final File file = getFile(filename);
        final YamlConfiguration configuration = new YamlConfiguration();

        // Every null from the lookups, whether from a missing plugin or resource, a null resource
        // path or unparseable content, surfaces here as this one exception.
        if (null == file) throw new InvalidConfigurationException("Invalid persistence file.", null);

        configuration.load(file);

        return configuration;
    }
}
