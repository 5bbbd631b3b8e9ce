package src.com.ssomar.CustomPiglinsTrades.Commands.runnable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import src.com.ssomar.CustomPiglinsTrades.CustomPiglinsTrades;
import src.com.ssomar.CustomPiglinsTrades.Util.StringConverter;

/**
 * Runs command lines in order, for both executors. DELAY n holds the following lines for n
 * seconds, DELAYTICK n for n ticks, and a RANDOM RUN: n ... RANDOM END block runs n of its lines
 * drawn at random in its place. Every other line goes to runCommand. These sequencing commands
 * are spelled the same for players and entities, so PlayerCommand reads them for both.
 */
abstract class CommandsExecutor {

	private static final Random random = new Random();

	private final List<String> commands;
	/** The player who traded, null for a dispenser trade. */
	protected final Player player;
	protected final boolean silenceOutput;
	protected final StringConverter sc = new StringConverter();

	CommandsExecutor(List<String> commands, Player player, boolean silenceOutput) {
		// The lines are copied, so an edit to the result's list can't change a run that is waiting
		// on a DELAY.
		this.commands = new ArrayList<String>(commands);
		this.player = player;
		this.silenceOutput = silenceOutput;
	}

	/** Runs one line that is no DELAY, DELAYTICK or RANDOM command. */
	protected abstract void runCommand(String line);

	/** True when the remaining lines must not run any more. */
	protected boolean isStopped() {
		return false;
	}

	protected void runCommands() {
		runFrom(commands, 0);
	}

	private void runFrom(List<String> lines, int from) {
		for(int i = from; i < lines.size(); i++) {
			// This is checked before every line, including the first line after a delay resumes,
			// so a piglin that died in the meantime stops the rest.
			if(isStopped()) return;
			String line = lines.get(i);
			PlayerCommand cmd = PlayerCommand.getPlayerCommand(line);
			if(cmd == PlayerCommand.DELAY || cmd == PlayerCommand.DELAYTICK) {
				List<String> args = PlayerCommand.getPCArgs(line);
				if(!checkArgs(PlayerCommand.verifArgs(cmd, args), line)) continue;
				// the rest of the lines run later, this call ends here
				long ticks = Integer.parseInt(args.get(0)) * (cmd == PlayerCommand.DELAY ? 20L : 1L);
				int next = i+1;
				Bukkit.getScheduler().runTaskLater(CustomPiglinsTrades.getPlugin(), () -> runFrom(lines, next), ticks);
				return;
			}
			else if(cmd == PlayerCommand.RANDOM_RUN) {
				// The drawn lines plus everything after RANDOM END replace the rest of this list.
				// The run goes on from index 0 of that new list, and this loop stops.
				runFrom(drawRandom(lines, i), 0);
				return;
			}
			// NOTHING and RANDOM END outside of a block run nothing
			else if(cmd != PlayerCommand.NOTHING && cmd != PlayerCommand.RANDOM_END) {
				// A command that throws is logged, and the lines after it still run.
				try {
					runCommand(line);
				}catch (RuntimeException e) {
					Bukkit.getLogger().severe("[CustomPiglinsTrades] Error running the command: "+line+" ("+e+")");
				}
			}
		}
	}

	/**
	 * The lines drawn from the RANDOM RUN block starting at start, in their order, followed by
	 * the lines after its RANDOM END. NOTHING*k adds k entries that run nothing. A block whose
	 * count is bad runs none of its lines.
	 */
	private List<String> drawRandom(List<String> lines, int start) {
		List<String> args = PlayerCommand.getPCArgs(lines.get(start));
		// A bad count makes n 0, so none of the block's lines run, but the lines after its RANDOM
		// END still do.
		int n = checkArgs(PlayerCommand.verifArgs(PlayerCommand.RANDOM_RUN, args), lines.get(start)) ? Integer.parseInt(args.get(0)) : 0;
		List<String> pool = new ArrayList<String>();
		long nothing = 0;
		int end = start+1;
		// Without a RANDOM END the block takes every remaining line, and nothing is added after
		// the drawn ones.
		for(; end < lines.size(); end++) {
			String line = lines.get(end);
			PlayerCommand cmd = PlayerCommand.getPlayerCommand(line);
			if(cmd == PlayerCommand.RANDOM_END) break;
			if(cmd == PlayerCommand.NOTHING) {
				List<String> k = PlayerCommand.getPCArgs(line);
				if(checkArgs(PlayerCommand.verifArgs(cmd, k), line)) nothing += Integer.parseInt(k.get(0));
			}
			else pool.add(line);
		}
		// Each line is kept with the chance needed/left, which draws exactly n distinct entries;
		// the NOTHING entries take the draws that are left.
		List<String> drawn = new ArrayList<String>();
		// Worked example with 2 lines, NOTHING*2 and n = 2: left = 4 and needed = 2, so the first
		// line is kept with chance 2/4. The NOTHING entries are never looped over; they are the
		// draws that no line took. If n is larger than left, every line runs.
		long left = pool.size()+nothing;
		long needed = Math.min(n, left);
		for(String line : pool) {
			if(random.nextDouble()*left < needed) {
				drawn.add(line);
				needed--;
			}
			left--;
		}
		if(end+1 < lines.size()) drawn.addAll(lines.subList(end+1, lines.size()));
		return drawn;
	}

	/** False, with the error logged unless silenced, when the line's arguments are bad. */
	protected boolean checkArgs(String error, String line) {
		if(error.isEmpty()) return true;
		if(!silenceOutput) Bukkit.getLogger().severe("[CustomPiglinsTrades] "+error+" in the command: "+line);
		return false;
	}

	/** A line that is no known command runs from the console. */
	protected void runConsoleCommand(String line) {
		String command = noSlash(line);
		// A blank line or a lone "/" dispatches nothing.
		if(!command.isEmpty()) Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
	}

	/** The command without spaces around it or its leading '/'. */
	static String noSlash(String command) {
		command = command.trim();
		return command.startsWith("/") ? command.substring(1) : command;
	}
}
