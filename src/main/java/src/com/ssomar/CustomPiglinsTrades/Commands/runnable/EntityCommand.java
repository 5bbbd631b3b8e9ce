package src.com.ssomar.CustomPiglinsTrades.Commands.runnable;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.entity.EntityType;

/**
 * The commands a result runs on the piglin that traded, each holding its written name. A line
 * that starts with none of them is a console command. The parsing helpers are PlayerCommand's.
 */
public enum EntityCommand {

	TELEPORT_POSITION("TELEPORT POSITION"),
	TELEPORT_ENTITY_TO_PLAYER("TELEPORT ENTITY TO PLAYER"),
	TELEPORT_PLAYER_TO_ENTITY("TELEPORT PLAYER TO ENTITY"),
	KILL("KILL"),
	CHANGETO("CHANGETO"),
	DROPITEM("DROPITEM"),
	DROPEXECUTABLEITEM("DROPEXECUTABLEITEM"),
	HEAL("HEAL"),
	DAMAGE("DAMAGE"),
	SETBABY("SETBABY"),
	SETADULT("SETADULT"),
	SETGLOW("SETGLOW"),
	REMOVEGLOW("REMOVEGLOW"),
	STRIKELIGHTNING("STRIKELIGHTNING"),
	SETNAME("SETNAME"),
	BURN("BURN"),
	PARTICLE("PARTICLE"),
	DELAY("DELAY"),
	DELAYTICK("DELAYTICK"),
	/**
	 * These two names end in a non-letter, so the number may follow without a space, as in
	 * "NOTHING*3" or "RANDOM RUN:2".
	 */
	RANDOM_RUN("RANDOM RUN:"),
	NOTHING("NOTHING*"),
	RANDOM_END("RANDOM END");

	private final String name;

	EntityCommand(String name) {
		this.name = name;
	}

	public static boolean isValidEntityCommads(String line) {
		return getEntityCommand(line) != null;
	}

	/** The command the line starts with (colour codes ignored), or null. The longest name wins. */
	public static EntityCommand getEntityCommand(String line) {
		String bare = PlayerCommand.bare(line);
		EntityCommand found = null;
		for(EntityCommand cmd : values()) {
			if(PlayerCommand.startsWithName(bare, cmd.name) && (found == null || cmd.name.length() > found.name.length())) found = cmd;
		}
		return found;
	}

	/** The words after the name; SETNAME gives the rest of the line as one argument, colours kept. */
	public static List<String> getECArgs(String line) {
		EntityCommand cmd = getEntityCommand(line);
		if(cmd == null) return new ArrayList<String>();
		// SETNAME takes its text from the raw line, so "SETNAME My Piglin" gives one argument with
		// its colour codes.
		return PlayerCommand.args(line, cmd.name, cmd == SETNAME);
	}

	/**
	 * "" when the arguments suit the command, else a short error naming the command and the bad
	 * value. Material, entity type and particle names are read in any case.
	 */
	public static String verifArgs(EntityCommand cmd, List<String> args) {
		// A console line has no command, so it has nothing to check.
		if(cmd == null) return "";
		String label = PlayerCommand.label(cmd.name);
		switch(cmd) {
		case TELEPORT_POSITION:
			// x, y and z must all be numbers; any words after them are ignored.
			return PlayerCommand.firstError(PlayerCommand.numberError(label, args, 0), PlayerCommand.numberError(label, args, 1), PlayerCommand.numberError(label, args, 2));
		case CHANGETO:
			if(args.isEmpty()) return label+" needs an entity type";
			EntityType type = find(EntityType.class, args.get(0));
			if(type == null) return label+" unknown entity type: "+args.get(0);
			// only living mobs can be spawned in place of the piglin
			return type.isAlive() && type != EntityType.PLAYER ? "" : label+" can't spawn: "+args.get(0);
		case DROPITEM:
			if(args.isEmpty()) return label+" needs a material";
			Material material = find(Material.class, args.get(0));
			if(material == null) return label+" unknown material: "+args.get(0);
			if(material == Material.AIR) return label+" can't drop: "+args.get(0);
			// The amount is required and must be 0 or more, so "DROPITEM DIAMOND" on its own is an
			// error.
			return PlayerCommand.intError(label, args, 1);
		case DROPEXECUTABLEITEM:
			// the id is checked when the line runs, ExecutableItems may be absent now
			if(args.isEmpty()) return label+" needs an ExecutableItem id";
			return PlayerCommand.intError(label, args, 1);
		case HEAL: case DAMAGE:
			// Negatives and decimals pass; only text, NaN and infinity are refused.
			return PlayerCommand.numberError(label, args, 0);
		case SETNAME:
			return args.isEmpty() ? label+" needs a name" : "";
		case BURN: case DELAY: case DELAYTICK: case RANDOM_RUN: case NOTHING:
			return PlayerCommand.intError(label, args, 0);
		case PARTICLE:
			if(args.isEmpty()) return label+" needs a particle type";
			if(find(Particle.class, args.get(0)) == null) return label+" unknown particle: "+args.get(0);
			// Worked example: "PARTICLE FLAME 10 0.5 0.1" gives count 10, an offset of 0.5 on
			// every axis, and 0.1 as the particle's extra value.
			return PlayerCommand.firstError(PlayerCommand.intError(label, args, 1), PlayerCommand.numberError(label, args, 2), PlayerCommand.numberError(label, args, 3));
		default:
			return "";
		}
	}

	/** The constant of that name in any case, or null. */
	private static <E extends Enum<E>> E find(Class<E> type, String name) {
		try {
			// Upper-casing lets "zombie" find ZOMBIE; any other unknown name gives null instead of
			// an exception.
			return Enum.valueOf(type, name.toUpperCase());
		}catch (IllegalArgumentException e) {
			return null;
		}
	}
}
