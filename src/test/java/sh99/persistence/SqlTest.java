/*
 * Checks the plug-in's SQL connection against a live MariaDB: settings with SQL enabled and a
 * chosen password go into persistence.yml, a plug-in is started, and its con field or console
 * output is checked. Persist is expected to stay enabled without a connection, while NeedsSql must
 * disable itself.
 */
package sh99.persistence;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.sql.Connection;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

/**
 * Needs the MariaDB database, user and password persist on localhost that .ci/run creates.
 */
class SqlTest extends ServerHarness {

    /**
     * Only the password varies, so the same settings serve a good and a bad login.
     */
    private void sqlSettings(final String plugin, final String passwd) throws IOException {
        persistenceYml(plugin, "persistence:\n  sql:\n    enabled: true\n    host: localhost\n"
                + "    database: persist\n    user: persist\n    passwd: " + passwd + "\n");
    }

    @Test
    void connectsOnEnableAndClosesOnStop() throws Exception {
        sqlSettings("Persist", "persist");
        final PersistenceJavaPlugin plugin = startPersist();
        // Kept in a local because stop() is expected to null the field but close this same object.
        final Connection con = plugin.con;
        assertTrue(con.isValid(2));
        stop();
        assertTrue(con.isClosed());
        assertNull(plugin.con);
    }

    @Test
    void wrongPasswordLeavesNoConnection() throws Throwable {
        sqlSettings("Persist", "wrong");
        final PersistenceJavaPlugin plugin = startPersist();
        assertNull(plugin.con);
        assertTrue(Bukkit.getPluginManager().isPluginEnabled(plugin));

        sqlSettings("NeedsSql", "wrong");
        // Started inside output so the error lines are captured; the plug-in is then found by the
        // name start gave it and must be disabled.
        final String out = output(() -> start(NeedsSql.class));
        assertTrue(out.contains("[NeedsSql] \u001b[31mYou need to configure your SQL connection"));
        assertFalse(Bukkit.getPluginManager().isPluginEnabled(Bukkit.getPluginManager().getPlugin("NeedsSql")));
    }

    @Test
    void pluginThatNeedsSqlIsDisabledWithoutIt() throws Throwable {
        final String out = output(() -> start(NeedsSql.class));
        assertTrue(out.contains("[NeedsSql] \u001b[31mYou need to enable SQL"));
        assertTrue(out.contains("[NeedsSql] \u001b[31mGo to your server directory"));
        assertTrue(out.contains("[NeedsSql] \u001b[31mand set \u001b[33mpersistence.sql.enabled"));
        assertFalse(Bukkit.getPluginManager().isPluginEnabled(Bukkit.getPluginManager().getPlugin("NeedsSql")));
    }

    /**
     * Differs from Recorder only in needSql(), so the tests see how a plug-in that requires SQL is
     * handled.
     */
    public static class NeedsSql extends Recorder {

        @Override
        public boolean needSql() {
            return true;
        }
    }
}
