/*
 * Base for storages backed by one file: it records the resource, the owning plugin and the
 * resource's full path under that plugin, and offers helpers to locate the file, create it with
 * its parent folders, test existence and delete it. Subclasses override create and the locating
 * methods to add format handling.
 */
package sh99.persistence.storage;

import com.sun.istack.internal.NotNull;

import java.io.File;
import java.io.IOException;

import org.bukkit.plugin.Plugin;

import sh99.persistence.storage.resource.Resource;
import sh99.persistence.storage.resource.YmlResource;

abstract class FileStorage implements PersistenceStorage {

    protected Resource resource;
    protected Plugin plugin;
    /**
     * Computed once in the constructor from resource.getFullPath(plugin).
     */
    protected String file;

    protected FileStorage(final @NotNull YmlResource resource, final @NotNull Plugin plugin) {
        this.resource = resource;
        this.plugin = plugin;
        this.file = resource.getFullPath(plugin);
    }

    protected File getSpecificFile(final @NotNull String filename) throws IOException {
        // Returns null when the plugin or the resource is missing; otherwise the file is built
        // from the resource's full path and created if absent.
        if (null == plugin || null == resource) return null;
        final File file = new File(resource.getFullPath(plugin));
        create(file);
        return file;
    }

    protected File getResourceFile() throws IOException {
        if (null == plugin || null == resource) return null;
        if (null == resource.path()) return null;
        final File file = new File(resource.path());
        create(file);
        return file;
    }

    protected void create(final File file) throws IOException {
        // Folders are made only when the parent is missing, and an existing file is returned from
        // without change.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();

            file.getParentFile().setWritable(true);
            file.getParentFile().setReadable(true);
        }

        if (file.exists()) return;

        file.createNewFile();
    }

    protected boolean exists(final File file) {
        return file.exists();
    }

    protected boolean delete(final File file) {
        return file.delete();
    }
}
