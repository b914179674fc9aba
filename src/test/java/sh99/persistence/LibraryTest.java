/*
 * Exercises the library's helpers one by one: configuration files, metadata, repeating tasks, the
 * explosion listener and version parsing. Each test wires small fakes that record calls into local
 * lists or latches and asserts on those records; only the configuration test enables the Persist
 * plug-in.
 */
package sh99.persistence;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.metadata.Metadatable;
import org.junit.jupiter.api.Test;

import de.sh99.firewall.configuration.resource.SettingsConfigurationResource;
import sh99.persistence.configuration.AbstractConfiguration;
import sh99.persistence.listener.FixListener;
import sh99.persistence.metadata.MetaDataHandler;
import sh99.persistence.task.Task;
import sh99.persistence.version.Version;

class LibraryTest extends ServerHarness {

    @Test
    void configurationStoresValuesInItsYamlFile() throws Exception {
        // Both arguments are evaluated before the constructor runs, so the Persist plug-in is
        // enabled before the configuration binds the settings resource.
        final AbstractConfiguration config = new AbstractConfiguration(new SettingsConfigurationResource(), startPersist()) {
        };
        config.set("firewall.port", 25565);
        assertTrue(config.contains("firewall.port"));
        assertEquals(25565, config.get("firewall.port"));
        // add is expected to keep an existing value, so the port stays 25565 while the new name
        // path is written.
        config.add("settings", "firewall.port", 1);
        config.add("settings", "firewall.name", "wall");
        assertEquals(25565, config.get("firewall.port"));
        config.clear("settings", "firewall.port");
        assertFalse(config.contains("firewall.port"));

        // Reading back from disk shows that add and clear are expected to save, leaving the name
        // and no port.
        final YamlConfiguration yml = yml("plugins/Persist/settings.yml");
        assertEquals("wall", yml.get("firewall.name"));
        assertNull(yml.get("firewall.port"));
    }

    @Test
    void metadataGivesTheFirstValueThatIsSet() {
        final Map<String, List<MetadataValue>> values = new HashMap<>();
        final Metadatable thing = new Metadatable() {
            @Override
            public void setMetadata(final String key, final MetadataValue value) {
                values.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
            }

            @Override
            public List<MetadataValue> getMetadata(final String key) {
                return values.getOrDefault(key, new ArrayList<>());
            }
        };
        // steve is set after a null, and get must still yield steve, so a null is expected either
        // not to be stored or to be skipped.
        MetaDataHandler.set(null, thing, "owner", null);
        MetaDataHandler.set(null, thing, "owner", "steve");
        assertEquals("steve", MetaDataHandler.get(null, thing, "owner"));
        assertNull(MetaDataHandler.get(null, thing, "unset"));
    }

    @Test
    void tasksRepeat() throws Exception {
        // Each latch starts at 2 and countDown is the task's body, so reaching zero within the
        // await means that task ran at least twice.
        final CountDownLatch sync = new CountDownLatch(2);
        final CountDownLatch async = new CountDownLatch(2);
        ((Task) sync::countDown).run(null, 0, 1);
        ((Task) async::countDown).runAsync(null, 1, 1);
        assertTrue(sync.await(2, TimeUnit.SECONDS));
        assertTrue(async.await(2, TimeUnit.SECONDS));
    }

    @Test
    void fixListenerRemakesTheExplosion() {
        final List<Object> explosions = new ArrayList<>();
        final World world = (location, power) -> explosions.add(Arrays.asList(location, power));
        final Location location = new Location(world, 1, 2, 3);
        final List<Entity> removed = new ArrayList<>();

        final EntityExplodeEvent event = new EntityExplodeEvent(entity(location, removed), location, 4f);
        new FixListener().onEntityExplode(event);
        assertTrue(event.isCancelled());
        // The anonymous Entity compares by identity, so the event's own entity must have removed
        // itself exactly once.
        assertEquals(Arrays.asList(event.getEntity()), removed);
        assertEquals(Arrays.asList(Arrays.asList(location, 4f)), explosions);
        // The explosion gets an equal but separate Location, so the listener is expected to pass a
        // copy.
        assertNotSame(location, ((List<?>) explosions.get(0)).get(0));

        // Only the entity's location lacks a world; the event's location still has one. Removal
        // and cancellation are still expected, but no second explosion is, so the listener is
        // expected to go by the entity's location.
        final EntityExplodeEvent nowhere = new EntityExplodeEvent(entity(new Location(null, 0, 0, 0), removed), location, 4f);
        new FixListener().onEntityExplode(nowhere);
        assertTrue(nowhere.isCancelled());
        assertEquals(2, removed.size());
        assertEquals(1, explosions.size());
    }

    private static Entity entity(final Location location, final List<Entity> removed) {
        return new Entity() {
            @Override
            public Location getLocation() {
                return location;
            }

            @Override
            public void remove() {
                removed.add(this);
            }
        };
    }

    @Test
    void versionsComeFromTheServer() {
        // getBukkitVersion reads this property, and Version is expected to drop the -R0.1-SNAPSHOT
        // suffix: 1.15.2 gives minor 1.15, underscore form 1_15 and sub version 2.
        System.setProperty("bukkit.version", "1.15.2-R0.1-SNAPSHOT");
        final Version version = new Version();
        assertEquals("1.15.2", version.getApiVersion());
        assertEquals("1.15", version.getMinorApiVersion());
        assertEquals("1_15", version.getDefaultMinorApiVersion());
        assertEquals(2, version.getSubVersion());

        final ExampleVersionedMain plugin = new ExampleVersionedMain();
        // Three spellings of 1.13 must leave exactly one supported version reading 1.13, whether
        // they are merged or rejected.
        plugin.addSupportedVersion("1_13");
        plugin.addSupportedVersion("1.13");
        plugin.addSupportedVersion("113");
        assertEquals(1, plugin.getSupportedVersions().size());
        assertEquals("1.13", plugin.getSupportedVersions().get(0).getApiVersion());
    }
}
