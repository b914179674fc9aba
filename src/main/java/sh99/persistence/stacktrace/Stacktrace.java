/*
 * Prints an exception's stack trace only when the plugin is a PersistenceJavaPlugin whose
 * isStacktrace returns true; constructing the object is its whole action.
 */
package sh99.persistence.stacktrace;

import org.bukkit.plugin.Plugin;

import sh99.persistence.PersistenceJavaPlugin;

public class Stacktrace {
    public Stacktrace(final Plugin plugin, final Exception e) {
        if (!(plugin instanceof PersistenceJavaPlugin)) return;

        final PersistenceJavaPlugin pjPlugin = (PersistenceJavaPlugin) plugin;
        if (!pjPlugin.isStacktrace()) return;
        e.printStackTrace();
    }

}
