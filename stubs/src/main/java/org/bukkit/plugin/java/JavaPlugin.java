// Stand-in for Bukkit's org.bukkit.plugin.java.JavaPlugin (1.16.5 API): only the members this project calls.
// Also the loader hook the stand-in server uses (init, public setEnabled).
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private Server server;
    private String name;
    private File dataFolder;
    private File configFile;
    private ClassLoader classLoader;
    private Map<String, PluginCommand> commands;
    private Logger logger;
    private boolean enabled;
    private FileConfiguration newConfig;

    // The stand-in's loader hook: the server calls it right after building the instance (Bukkit does this in the constructor).
    public final void init(Server server, String name, File dataFolder, ClassLoader classLoader, Map<String, PluginCommand> commands) {
        this.server = server;
        this.name = name;
        this.dataFolder = dataFolder;
        this.configFile = new File(dataFolder, "config.yml");
        this.classLoader = classLoader;
        this.commands = commands;
        // A plain named logger, where Bukkit gives a PluginLogger that prefixes each record with
        // the plug-in's name.
        this.logger = Logger.getLogger(name);
    }

    // Protected in Bukkit; public so the stand-in server can enable the plug-in. Calls onEnable when it turns on
    // (nothing disables a plug-in here).
    public final void setEnabled(boolean enabled) {
        if (enabled && !this.enabled) {
            this.enabled = true;
            onEnable();
        }
    }

    public void onLoad() {
    }

    public void onEnable() {
    }

    @Override
    public final Server getServer() {
        return server;
    }

    @Override
    public final File getDataFolder() {
        return dataFolder;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final Logger getLogger() {
        return logger;
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public FileConfiguration getConfig() {
        if (newConfig == null) {
            reloadConfig();
        }
        return newConfig;
    }

    // Loads <dataFolder>/config.yml, or the jar's config.yml when the data folder holds none.
    public void reloadConfig() {
        // Bukkit always loads the on-disk file and attaches the jar's config.yml as its defaults;
        // here an existing file gets no defaults, so keys it lacks read as unset.
        InputStream defConfigStream = configFile.exists() ? null : getResource("config.yml");
        if (defConfigStream == null) {
            newConfig = YamlConfiguration.loadConfiguration(configFile);
            return;
        }
        try (InputStreamReader reader = new InputStreamReader(defConfigStream, StandardCharsets.UTF_8)) {
            newConfig = YamlConfiguration.loadConfiguration(reader);
        } catch (IOException e) {
            logger.log(Level.SEVERE, "Could not load default config", e);
            newConfig = YamlConfiguration.loadConfiguration(configFile);
        }
    }

    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException ex) {
            logger.log(Level.SEVERE, "Could not save config to " + configFile, ex);
        }
    }

    public void saveDefaultConfig() {
        if (configFile.exists()) {
            return;
        }
        InputStream in = getResource("config.yml");
        if (in == null) {
            throw new IllegalArgumentException("The embedded resource 'config.yml' cannot be found in " + name);
        }
        try {
            dataFolder.mkdirs();
            try (InputStream src = in; OutputStream out = new FileOutputStream(configFile)) {
                byte[] buf = new byte[1024];
                int len;
                while ((len = src.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }
        } catch (IOException ex) {
            logger.log(Level.SEVERE, "Could not save config.yml to " + configFile, ex);
        }
    }

    public InputStream getResource(String filename) {
        if (filename == null) {
            throw new IllegalArgumentException("Filename cannot be null");
        }
        try {
            // Like Bukkit's plug-in class loader: the plug-in's own jar first.
            URL url = classLoader instanceof URLClassLoader ? ((URLClassLoader) classLoader).findResource(filename) : null;
            // Bukkit's plug-in loader searches only the plug-in's jar; this fallback also reaches
            // parent loaders, so a same-named file elsewhere on the class path can be returned.
            if (url == null) {
                url = classLoader.getResource(filename);
            }
            if (url == null) {
                return null;
            }
            URLConnection connection = url.openConnection();
            connection.setUseCaches(false);
            return connection.getInputStream();
        } catch (IOException ex) {
            return null;
        }
    }

    public PluginCommand getCommand(String name) {
        String alias = name.toLowerCase();
        PluginCommand command = commands == null ? null : commands.get(alias);
        if (command == null && commands != null) {
            for (PluginCommand c : commands.values()) {
                for (String a : c.getAliases()) {
                    if (a.equalsIgnoreCase(alias)) {
                        return c;
                    }
                }
            }
        }
        return command;
    }

    @Override
    public String toString() {
        return name;
    }
}
