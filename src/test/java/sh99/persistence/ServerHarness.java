/*
 * Shared base of the test classes: each test gets its own temporary server folder and starts
 * plug-ins into the static plugin manager. stop() after each test disables them and clears
 * bukkit.version, since both outlive a single test. Helpers seed persistence.yml, read saved YAML
 * and capture console output.
 */
package sh99.persistence;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts plug-ins through the stand-in server's loader in a temporary server folder, and stops them after each test.
 */
abstract class ServerHarness {

    /**
     * JUnit gives each test method a new empty directory, so files never carry over between tests.
     */
    @TempDir
    File folder;

    /**
     * Tests also call this directly; running it twice does nothing more, since a plug-in already
     * disabled is skipped and the list is already empty.
     */
    @AfterEach
    void stop() {
        Bukkit.getPluginManager().clearPlugins();
        System.clearProperty("bukkit.version");
    }

    PersistenceJavaPlugin startPersist() throws Exception {
        return (PersistenceJavaPlugin) JavaPluginLoader.load(folder);
    }

    /**
     * The name is the class's simple name, so the plug-in's files live under plugins/Recorder or
     * plugins/NeedsSql, which is where the tests write their settings.
     */
    PersistenceJavaPlugin start(final Class<? extends PersistenceJavaPlugin> main) throws Exception {
        final Map<String, Object> description = new HashMap<>();
        description.put("name", main.getSimpleName());
        description.put("main", main.getName());
        return (PersistenceJavaPlugin) JavaPluginLoader.load(description, folder);
    }

    /**
     * Creates the folders and overwrites any earlier file; call it before start for settings read
     * on enable.
     */
    void persistenceYml(final String plugin, final String yaml) throws IOException {
        final File file = new File(folder, "plugins/" + plugin + "/persistence.yml");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), yaml.getBytes(StandardCharsets.UTF_8));
    }

    YamlConfiguration yml(final String path) throws Exception {
        final YamlConfiguration yml = new YamlConfiguration();
        yml.load(new File(folder, path));
        return yml;
    }

    /**
     * @return String what the call printed to System.out and System.err
     */
    static String output(final Executable call) throws Throwable {
        // Both streams go into one buffer with automatic flushing, and are restored in finally so
        // that a throwing call does not leave later tests printing into the buffer.
        final PrintStream out = System.out;
        final PrintStream err = System.err;
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        System.setErr(new PrintStream(bytes, true));
        try {
            call.execute();
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return bytes.toString();
    }

    /**
     * A plug-in of the tests' own that records which version method ran.
     */
    public static class Recorder extends ExampleVersionedMain {

        final List<String> ran = new ArrayList<>();

        @Override
        public void v1_15() {
            ran.add("v1_15");
        }

        @Override
        public void v1_13_R1() {
            ran.add("v1_13_R1");
        }

        @Override
        public void v1_13_R2() {
            ran.add("v1_13_R2");
        }

        @Override
        public void v1_12() {
            ran.add("v1_12");
        }
    }
}
