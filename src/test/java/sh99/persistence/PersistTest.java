/*
 * Tests the Persist plug-in end to end: defaults written to persistence.yml, the stacktrace
 * switch, the sh99 reload command and its completion, the version method picked at start, and
 * translations kept in config.yml. Settings are seeded by writing persistence.yml into the
 * plug-in's folder. Results are read from files, captured console output or messages a fake sender
 * collects.
 */
package sh99.persistence;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

import sh99.persistence.configuration.PersistenceConfiguration;
import sh99.persistence.stacktrace.Stacktrace;
import sh99.persistence.translation.Trans;

class PersistTest extends ServerHarness {

    @Test
    void enableWritesEveryValueAndKeepsTheOnesThere() throws Throwable {
        // Only stacktrace is preset; enabling is expected to add each missing default around it
        // without resetting it.
        persistenceYml("Persist", "persistence:\n  stacktrace: true\n");
        final PersistenceJavaPlugin plugin = startPersist();

        final YamlConfiguration yml = yml("plugins/Persist/persistence.yml");
        assertEquals(true, yml.get("persistence.enabled"));
        assertEquals(true, yml.get("persistence.stacktrace"));
        assertEquals(false, yml.get("persistence.sql.enabled"));
        assertEquals(3306, yml.get("persistence.sql.port"));
        assertEquals("1.15", yml.get("persistence.version.unsupported.minor"));
        assertTrue(plugin.isStacktrace());
        assertTrue(output(() -> new Stacktrace(plugin, new Exception("traced"))).contains("traced"));
    }

    @Test
    void stacktraceIsSilentByDefault() throws Throwable {
        final PersistenceJavaPlugin plugin = startPersist();
        // With no persistence.yml written, Stacktrace is expected to print nothing to either
        // stream.
        assertEquals("", output(() -> new Stacktrace(plugin, new Exception("traced"))));
    }

    @Test
    void sh99ReloadsConfigurationsForOperators() throws Exception {
        final PersistenceJavaPlugin plugin = startPersist();
        final PluginCommand sh99 = plugin.getCommand("sh99");
        final List<String> messages = new ArrayList<>();
        final CommandSender op = sender(true, messages);
        final CommandSender player = sender(false, messages);
        final String[] reload = {"reload", "configurations"};
        // This is written after start, so the loaded configuration still holds the default host
        // until a reload.
        persistenceYml("Persist", "persistence:\n  sql:\n    host: db.local\n");

        // Neither a non-operator with the right words nor an operator with none may run it. Each
        // failure makes the command send its usage line into messages, hence the clear before the
        // reload.
        assertFalse(sh99.execute(player, "sh99", reload));
        assertFalse(sh99.execute(op, "sh99", new String[0]));
        final PersistenceConfiguration config = (PersistenceConfiguration) plugin.getConfig(PersistenceConfiguration.class);
        // The failed calls must not have reloaded anything, so the default host remains.
        assertEquals("localhost", config.getSqlHost());

        messages.clear();
        assertTrue(sh99.execute(op, "sh99", reload));
        // The same configuration object now reads db.local, so reload is expected to update it in
        // place.
        assertEquals("db.local", config.getSqlHost());
        assertTrue(messages.get(0).endsWith("PersistenceConfiguration§r§7 reloaded."));
        assertTrue(messages.get(1).startsWith("§7Finished reloading configurations"));

        // Operators are offered reload, then configurations; others get an empty list.
        assertEquals(Collections.singletonList("reload"), sh99.tabComplete(op, "sh99", new String[] {""}));
        assertEquals(Collections.singletonList("configurations"), sh99.tabComplete(op, "sh99", new String[] {"reload", ""}));
        assertEquals(Collections.emptyList(), sh99.tabComplete(player, "sh99", new String[] {""}));
    }

    private static CommandSender sender(final boolean op, final List<String> messages) {
        return new CommandSender() {
            @Override
            public boolean isOp() {
                return op;
            }

            @Override
            public void sendMessage(final String message) {
                messages.add(message);
            }
        };
    }

    @Test
    void theServersVersionPicksTheMethod() throws Exception {
        // Each server version must run exactly one method; 1.12.2 runs v1_15 only when unsupported
        // versions are allowed.
        assertEquals(Arrays.asList("v1_15"), ranOn("1.15.2", false));
        assertEquals(Arrays.asList("v1_13_R2"), ranOn("1.13.2", false));
        assertEquals(Arrays.asList("v1_13_R1"), ranOn("1.13", false));
        assertEquals(Arrays.asList("v1_15"), ranOn("1.12.2", true));
        assertEquals(Arrays.asList("v1_12"), ranOn("1.12.2", false));
    }

    private List<String> ranOn(final String version, final boolean allowUnsupported) throws Exception {
        // The property is set before start because the version method runs during start, as ran is
        // read right after it. The folder is Recorder because start names plug-ins after their
        // class, and stop() resets both for the next call.
        System.setProperty("bukkit.version", version + "-R0.1-SNAPSHOT");
        persistenceYml("Recorder", "persistence:\n  version:\n    unsupported:\n      allow: " + allowUnsupported + "\n");
        final List<String> ran = ((Recorder) start(Recorder.class)).ran;
        stop();
        return ran;
    }

    @Test
    void translationsAreKeptInPersistsConfig() throws Exception {
        assertNull(Trans.translate("greeting", "Hello"));
        startPersist();
        assertEquals("Hello", Trans.translate("greeting", "Hello"));
        assertEquals("Hello", Trans.translate("greeting", "Hi"));
        assertEquals("Hello", yml("plugins/Persist/config.yml").get("greeting"));
    }
}
