package src.com.ssomar.CustomPiglinsTrades.Commands.runnable;

import java.util.List;

import org.bukkit.entity.Player;

/**
 * Runs a result's player commands on the player who traded. With no player (a dispenser trade)
 * only the delays, the random blocks and the console commands run.
 */
public class PlayerCommandsExecutor extends CommandsExecutor {

	/**
	 * The launcher is the player who set the commands off; every command here acts on player,
	 * so it is not kept.
	 */
	public PlayerCommandsExecutor(List<String> commands, Player player, boolean silenceOutput, Player launcher) {
		super(commands, player, silenceOutput);
	}

	public void runPlayerCommands() {
		runCommands();
	}

	@Override
	protected void runCommand(String line) {
		PlayerCommand cmd = PlayerCommand.getPlayerCommand(line);
		if(cmd == null) {
			runConsoleCommand(line);
			return;
		}
		List<String> args = PlayerCommand.getPCArgs(line);
		// Arguments are checked and logged before the player test, so bad lines are still reported
		// on dispenser trades.
		if(!checkArgs(PlayerCommand.verifArgs(cmd, args), line) || player == null) return;
		switch(cmd) {
		case SENDMESSAGE:
			player.sendMessage(sc.coloredString(args.get(0)));
			break;
		case FLY_ON:
			// Bukkit refuses setFlying(true) unless flight is allowed, so allowing comes first;
			// FLY OFF undoes the two in reverse order.
			player.setAllowFlight(true);
			player.setFlying(true);
			break;
		case FLY_OFF:
			player.setFlying(false);
			player.setAllowFlight(false);
			break;
		case DAMAGE:
			player.damage(Double.parseDouble(args.get(0)));
			break;
		case SUDO:
			player.performCommand(noSlash(args.get(0)));
			break;
		case SUDOOP:
			// op for this one command only
			boolean wasOp = player.isOp();
			// The finally block restores the earlier op state even when the command throws.
			try {
				player.setOp(true);
				player.performCommand(noSlash(args.get(0)));
			}finally {
				player.setOp(wasOp);
			}
			break;
		case BURN:
			// BURN counts in seconds: "BURN 5" gives 100 fire ticks.
			player.setFireTicks(Integer.parseInt(args.get(0))*20);
			break;
		default:
			break;
		}
	}
}
