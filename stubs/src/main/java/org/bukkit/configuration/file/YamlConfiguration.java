// Stand-in for Bukkit's org.bukkit.configuration.file.YamlConfiguration (1.16.5 API): only the members this project calls; SnakeYAML reads and writes.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Reader;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.error.YAMLException;
import org.yaml.snakeyaml.representer.Representer;

public class YamlConfiguration extends FileConfiguration {

    private final Yaml yaml;
    /** The comment lines at the top of the loaded text, written back on save as Bukkit does; "" when none. */
    private String header = "";

    public YamlConfiguration() {
        DumperOptions dumper = new DumperOptions();
        dumper.setIndent(2);
        dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        dumper.setAllowUnicode(true);
        dumper.setSplitLines(false);
        LoaderOptions loader = new LoaderOptions();
        // SafeConstructor alone: Bukkit's own constructor turns a map with a "==" key into a
        // ConfigurationSerializable object, but here such a map stays a map and so becomes a
        // section.
        yaml = new Yaml(new SafeConstructor(loader), new Representer(dumper), dumper, loader);
    }

    @Override
    public String saveToString() {
        String dump = yaml.dump(toPlainMap());
        if (dump.equals("{}\n")) dump = "";
        return header.isEmpty() ? dump : header + "\n" + dump;
    }

    @Override
    public void loadFromString(String contents) throws InvalidConfigurationException {
        if (contents == null) throw new IllegalArgumentException("Contents cannot be null");
        Object input;
        try {
            input = yaml.load(contents);
        } catch (YAMLException e) {
            throw new InvalidConfigurationException(e);
        }
        if (input != null && !(input instanceof Map)) throw new InvalidConfigurationException("Top level is not a Map.");
        map.clear();
        header = parseHeader(contents);
        if (input != null) convertMapsToSections((Map<?, ?>) input, this);
    }

    private static void convertMapsToSections(Map<?, ?> input, ConfigurationSection section) {
        for (Map.Entry<?, ?> e : input.entrySet()) {
            String key = String.valueOf(e.getKey());
            if (e.getValue() instanceof Map) convertMapsToSections((Map<?, ?>) e.getValue(), section.createSection(key));
            else section.set(key, e.getValue());
        }
    }

    /** The leading '#' lines (blank lines between them kept), up to the first other line. */
    private static String parseHeader(String contents) {
        StringBuilder out = new StringBuilder();
        int keep = 0;
        for (String line : contents.split("\r?\n", -1)) {
            if (line.startsWith("#")) {
                out.append(line).append('\n');
                keep = out.length();
            } else if (line.trim().isEmpty() && keep > 0) {
                out.append('\n');
            } else if (!line.trim().isEmpty()) {
                break;
            }
        }
        return out.substring(0, keep);
    }

    public static YamlConfiguration loadConfiguration(File file) {
        if (file == null) throw new IllegalArgumentException("File cannot be null");
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(file);
        } catch (FileNotFoundException ex) {
            // a missing file gives an empty configuration, like Bukkit
        } catch (IOException ex) {
            logger().log(Level.SEVERE, "Cannot load " + file, ex);
        } catch (InvalidConfigurationException ex) {
            logger().log(Level.SEVERE, "Cannot load " + file, ex);
        }
        return config;
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        if (reader == null) throw new IllegalArgumentException("Stream cannot be null");
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(reader);
        } catch (IOException ex) {
            logger().log(Level.SEVERE, "Cannot load configuration from stream", ex);
        } catch (InvalidConfigurationException ex) {
            logger().log(Level.SEVERE, "Cannot load configuration from stream", ex);
        }
        return config;
    }

    private static Logger logger() {
        // Bukkit.getLogger() reads the server, so with none set it would throw
        // NullPointerException. This stub falls back to the "Minecraft" logger, where Bukkit's own
        // loadConfiguration calls Bukkit.getLogger() directly.
        return Bukkit.getServer() != null ? Bukkit.getLogger() : Logger.getLogger("Minecraft");
    }
}
