// Stand-in for MMOLib's NBTItem: written from this project's calls only.
package net.mmogroup.mmolib.api.item;

import java.util.HashMap;
import java.util.Map;

public class NBTItem {

	private final Map<String, String> tags;

	/** Stand-in's own constructor: the item's string tags. */
	public NBTItem(Map<String, String> tags) {
		this.tags = new HashMap<String, String>(tags);
	}

	/** The tag's value, "" when the item has no such tag. */
	public String getString(String path) {
		String value = tags.get(path);
		return value == null ? "" : value;
	}
}
