package src.com.ssomar.CustomPiglinsTrades.Commands.runnable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

/**
 * The commands a result runs on the player who traded, each holding its written name. A line
 * that starts with none of them is a console command.
 */
public enum PlayerCommand {

	DELAY("DELAY"),
	DELAYTICK("DELAYTICK"),
	SENDMESSAGE("SENDMESSAGE"),
	FLY_ON("FLY ON"),
	FLY_OFF("FLY OFF"),
	DAMAGE("DAMAGE"),
	SUDO("SUDO"),
	SUDOOP("SUDOOP"),
	BURN("BURN"),
	RANDOM_RUN("RANDOM RUN:"),
	NOTHING("NOTHING*"),
	RANDOM_END("RANDOM END");

	private final String name;

	PlayerCommand(String name) {
		this.name = name;
	}

	public static boolean isValidPlayerCommads(String line) {
		return getPlayerCommand(line) != null;
	}

	/**
	 * The command the line starts with (colour codes ignored), or null. The longest name wins, so
	 * "DELAYTICK 5" is DELAYTICK and "SUDOOP op" is SUDOOP.
	 */
	public static PlayerCommand getPlayerCommand(String line) {
		String bare = bare(line);
		PlayerCommand found = null;
		for(PlayerCommand cmd : values()) {
			if(startsWithName(bare, cmd.name) && (found == null || cmd.name.length() > found.name.length())) found = cmd;
		}
		return found;
	}

	/**
	 * The words after the name: "RANDOM RUN: 2" gives [2], "NOTHING*3" gives [3]. SENDMESSAGE,
	 * SUDO and SUDOOP give the rest of the line as one argument, colours kept.
	 */
	public static List<String> getPCArgs(String line) {
		PlayerCommand cmd = getPlayerCommand(line);
		if(cmd == null) return new ArrayList<String>();
		return args(line, cmd.name, cmd == SENDMESSAGE || cmd == SUDO || cmd == SUDOOP);
	}

	/**
	 * "" when the arguments suit the command, else a short error naming the command and the bad
	 * value.
	 */
	public static String verifArgs(PlayerCommand cmd, List<String> args) {
		if(cmd == null) return "";
		String label = label(cmd.name);
		switch(cmd) {
		// For the names both enums share, these checks match EntityCommand's, because
		// CommandsExecutor reads DELAY, RANDOM RUN and NOTHING through this enum for both
		// executors.
		case DELAY: case DELAYTICK: case BURN: case RANDOM_RUN: case NOTHING:
			return intError(label, args, 0);
		case DAMAGE:
			return numberError(label, args, 0);
		case SENDMESSAGE: case SUDO: case SUDOOP:
			return args.isEmpty() ? label+" needs a text" : "";
		default:
			return "";
		}
	}

	/* Helpers EntityCommand shares */

	/** The line without colour codes and outer spaces. */
	static String bare(String line) {
		// A null line gives "", which starts with no command name.
		return line == null ? "" : ChatColor.stripColor(line).trim();
	}

	/** The line starts with the name as a whole word: "DELAY 5" does, "DELAYED" does not. */
	static boolean startsWithName(String bare, String name) {
		if(!bare.startsWith(name)) return false;
		// The last test admits "NOTHING*3": a name ending in '*' or ':' needs no space after it.
		return bare.length() == name.length() || bare.charAt(name.length()) == ' ' || !Character.isLetter(name.charAt(name.length()-1));
	}

	/** The arguments after the name: either the rest of the line as one, colours kept, or its bare words. */
	static List<String> args(String line, String name, boolean oneText) {
		List<String> args = new ArrayList<String>();
		if(oneText) {
			int at = line.indexOf(name);
			// The name is searched for in the raw line so that the text after it keeps its
			// colours. If colour codes split the name, the bare line is used and the text loses
			// its colours.
			String rest = at >= 0 ? line.substring(at+name.length()).trim() : bare(line).substring(name.length()).trim();
			// A text made only of colour codes counts as missing.
			if(!bare(rest).isEmpty()) args.add(rest);
		}
		else {
			String rest = bare(line).substring(name.length()).trim();
			// Splitting on runs of spaces turns "DELAY   5" into [5].
			if(!rest.isEmpty()) args.addAll(Arrays.asList(rest.split(" +")));
		}
		return args;
	}

	/** The name without its ':' or '*' ending, for the messages. */
	static String label(String name) {
		// "RANDOM RUN:" becomes "RANDOM RUN" and "NOTHING*" becomes "NOTHING".
		return name.replaceAll("[:*]$", "");
	}

	/** "" when args[i] is a whole number of 0 or more, else the error. */
	static String intError(String label, List<String> args, int i) {
		if(args.size() <= i) return label+" needs a number";
		try {
			// Negatives and numbers beyond int range both fail, for example "-1" and "3000000000".
			if(Integer.parseInt(args.get(i)) >= 0) return "";
		}catch (NumberFormatException e) {
		}
		return label+" needs a number, got: "+args.get(i);
	}

	/** "" when args[i] is a number, decimals allowed, else the error. */
	static String numberError(String label, List<String> args, int i) {
		if(args.size() <= i) return label+" needs a number";
		try {
			double d = Double.parseDouble(args.get(i));
			// parseDouble accepts "NaN" and "Infinity", which this check refuses.
			if(!Double.isNaN(d) && !Double.isInfinite(d)) return "";
		}catch (NumberFormatException e) {
		}
		return label+" needs a number, got: "+args.get(i);
	}

	/** The first non-empty error, or "". */
	static String firstError(String... errors) {
		for(String error : errors) {
			if(!error.isEmpty()) return error;
		}
		return "";
	}
}
