// Stand-in for Bukkit's org.bukkit.configuration.Configuration (1.16.5 API): only the defaults members JavaPlugin's config needs.
package org.bukkit.configuration;

public interface Configuration extends ConfigurationSection {

    void setDefaults(Configuration defaults);

    Configuration getDefaults();
}
