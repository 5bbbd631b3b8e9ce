package src.com.ssomar.CustomPiglinsTrades.Util;

import net.md_5.bungee.api.ChatColor;

public class StringConverter {

	/**
	 * Turns '&' colour codes into the server's colour codes, e.g. "&aHi" into "§aHi".
	 */
	public String coloredString(String s) {
		// Only a '&' followed by a valid colour or format code changes; other '&' stay.
		return ChatColor.translateAlternateColorCodes('&', s);
	}

	/**
	 * Strips the server's colour codes, e.g. "§aHi" gives "Hi"; '&' codes are left as they are.
	 */
	public String decoloredString(String s) {
		return ChatColor.stripColor(s);
	}

}
