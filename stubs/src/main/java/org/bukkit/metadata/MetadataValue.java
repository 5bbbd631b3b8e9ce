// Stand-in for Bukkit's org.bukkit.metadata.MetadataValue (1.16.5 API): only the members this project calls.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public interface MetadataValue {
    Plugin getOwningPlugin();
}
