// Stand-in for Bukkit's org.bukkit.configuration.InvalidConfigurationException (1.16.5 API): thrown by FileConfiguration's loaders.
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception {

    public InvalidConfigurationException(String msg) {
        super(msg);
    }

    public InvalidConfigurationException(Throwable cause) {
        super(cause);
    }
}
