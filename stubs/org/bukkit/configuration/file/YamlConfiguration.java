package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

/**
 * Stand-in for the Minecraft server's Bukkit API (see README): a configuration read from and
 * written to a YAML file by SnakeYAML. An empty file is an empty configuration.
 */
public class YamlConfiguration extends FileConfiguration {

    @SuppressWarnings("unchecked")
    public void load(final File file) throws IOException, InvalidConfigurationException {
        final Object loaded;
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            loaded = new Yaml().load(reader);
        } catch (YAMLException e) {
            throw new InvalidConfigurationException(e.getMessage(), e);
        }
        if (null != loaded && !(loaded instanceof Map)) throw new InvalidConfigurationException("Not a map: " + file, null);
        // Keeps SnakeYAML's nested maps as loaded, whereas Bukkit turns each nested map into a
        // ConfigurationSection.
        root = null == loaded ? new LinkedHashMap<>() : (Map<String, Object>) loaded;
    }

    public void save(final File file) throws IOException {
        final DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            new Yaml(options).dump(root, writer);
        }
    }
}
