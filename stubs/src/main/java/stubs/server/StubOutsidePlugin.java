// Stand-in server: a present, enabled outside plug-in known by name only (ExecutableItems, MMOItems, MMOCore).
package stubs.server;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class StubOutsidePlugin implements Plugin {
    private final Server server;
    private final String name;
    private final File dataFolder;
    private FileConfiguration config;

    public StubOutsidePlugin(Server server, String name, File dataFolder) {
        this.server = server;
        this.name = name;
        this.dataFolder = dataFolder;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public File getDataFolder() {
        return dataFolder;
    }

    @Override
    public FileConfiguration getConfig() {
        if (config == null) {
            config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        }
        return config;
    }

    @Override
    public Server getServer() {
        return server;
    }

    /**
     * A plain logger by name; a real plug-in's logger prefixes each record with the plug-in's
     * name.
     */
    @Override
    public Logger getLogger() {
        return Logger.getLogger(name);
    }

    /**
     * Always true in this stub.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String toString() {
        return name;
    }
}
