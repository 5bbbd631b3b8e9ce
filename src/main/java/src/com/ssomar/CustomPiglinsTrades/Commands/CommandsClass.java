package src.com.ssomar.CustomPiglinsTrades.Commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import src.com.ssomar.CustomPiglinsTrades.Configs.Ingame.Results.ResultEditorManager;
import src.com.ssomar.CustomPiglinsTrades.Configs.Ingame.Results.ShowGUI;
import src.com.ssomar.CustomPiglinsTrades.Util.StringConverter;

/**
 * /cpt editor opens the list of results, /cpt create ID the editor of a new result.
 */
public class CommandsClass implements CommandExecutor {

	private static StringConverter sc = new StringConverter();

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Both editors are inventories, so only a player can use them.
		if(sender instanceof Player && args.length > 0) {
			Player player = (Player) sender;
			if(args[0].equalsIgnoreCase("editor")) {
				new ShowGUI(player).openGUISync(player);
				return true;
			}
			// Create with no ID falls through to the usage message rather than opening an editor.
			if(args[0].equalsIgnoreCase("create") && args.length > 1) {
				ResultEditorManager.getInstance().startEditing(player, args[1]);
				return true;
			}
		}
		// Every case that isn't handled above ends here: a console sender, no arguments, an
		// unknown word, or create without an ID. Returning true keeps Bukkit from also printing
		// the plugin.yml usage.
		sender.sendMessage(sc.coloredString("&6&l[CPT] &eUsage: /cpt editor | /cpt create <ID> (in game)"));
		return true;
	}

}
