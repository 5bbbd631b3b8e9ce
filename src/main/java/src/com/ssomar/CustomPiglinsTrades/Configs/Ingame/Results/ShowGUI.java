/*
 * Builds a paged 45-slot editor inventory that lists every configured result, 27 per page, with
 * navigation and action panes in the bottom row. The page number lives in the static field index,
 * which each constructor sets before loadItems reads it. The click handlers get the page back by
 * parsing the inventory title after "Page ", and get a result back by splitting the item name on
 * "ID: ". A shift-left-click deletes a result, reloads the plugin and rebuilds page 1.
 */
package src.com.ssomar.CustomPiglinsTrades.Configs.Ingame.Results;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import src.com.ssomar.CustomPiglinsTrades.Configs.ConfigMain;
import src.com.ssomar.CustomPiglinsTrades.Configs.Ingame.ConfigWriter;
import src.com.ssomar.CustomPiglinsTrades.Configs.Ingame.GUI;
import src.com.ssomar.CustomPiglinsTrades.Configs.Ingame.General.GeneralEditorManager;
import src.com.ssomar.CustomPiglinsTrades.CustomPiglinsTrades;
import src.com.ssomar.CustomPiglinsTrades.Results.Result;

public class ShowGUI extends GUI{

	/**
	 * Static, so every ShowGUI shares it, and it holds the 1-based page most recently built.
	 */
	static int index;

	public ShowGUI(Player p) {
		super("&8&lCPT Editor - Page 1", 45);
		// This must come before loadItems, because loadItems picks the page window from this
		// static value.
		setIndex(1);
		loadItems(p);
	}

	public ShowGUI(int page, Player p) {
		super("&8&lCPT Editor - Page "+page, 45);
		setIndex(page);
		loadItems(p);
	}



	public void loadItems(Player p) {
		List<Result> results = ConfigMain.getInstance().getResults();
		// This local index shadows the static page field: it is the slot within the page, 0 to 26,
		// while realIndex is the result's position in the whole list.
		int index=0;
		int realIndex=0;
		for(Result result : results) {
			// Only results in the current page's window are drawn; page 2 covers realIndex 27 to
			// 53, which fill slots 0 to 26.
			if(((ShowGUI.index-1)*27) <= realIndex && realIndex < (ShowGUI.index*27)) {
				ItemStack it = new ItemStack(Material.LECTERN);
				List<String> lore = new ArrayList<String>();
				lore.add("");
				lore.add("&4(shift + left click to delete)");
				lore.add("&7(click to edit)");
				lore.add("&a&l✔ WORK FINE");
				lore.add("&7➤ ID: &e"+result.getId());
				if(result.hasMaterial())lore.add("&7➤ Required material: &e"+result.getMaterial().toString());
				else lore.add("&7➤ Required material: &cNo");

				if(result.hasRequiredEI()) lore.add("&7➤ Required ExecutableItem: &e"+result.getRequiredEI());
				else lore.add("&7➤ Required ExecutableItem: &cNo");

				if(result.hasRequiredMMOItems())lore.add("&7➤ Required MMOItem: &e"+result.getRequiredMMOItem());
				else lore.add("&7➤ Required MMOItem: &cNo");
				lore.add("&7➤ Chance: &e"+result.getChance());	
				if(result.hasPlayerCommands()) {
					lore.add("&7➤ Player commands: ");
					for(String s : result.getPlayerCommands())lore.add("  &6♦ &7command: &e"+s);
				}
				else lore.add("&7➤ Player commands: &cNO");
				if(result.hasPiglinCommands()) {
					lore.add("&7➤ Piglin commands: ");
					for(String s : result.getPiglinCommands())lore.add("  &6♦ &7command: &e"+s);
				}
				else lore.add("&7➤ Piglin commands: &cNO");
				lore.add("&7➤ MMOCORE condition(s): &e"+result.getMMOCoreProfessions().size());

				String[] loreStr = new String[lore.size()];
				for(int i=0; i<lore.size();i++) {
					// Lore lines longer than 51 characters, colour codes included, are cut to
					// their first 50 characters plus "..."; a 60-character line becomes 53
					// characters, while a line of exactly 51 is kept whole.
					if(lore.get(i).length() > 51) loreStr[i] = lore.get(i).substring(0, 50)+"...";
					else loreStr[i] = lore.get(i);
				}

				// The "ID: " text in the display name is what clicked() and shiftLeftClicked()
				// split on to recover the result id.
				createItem(it, 1, index, "&2&l➤ ID: &a"+result.getId(), true, false, loreStr);
				index++;
			}
			realIndex++;
		}
		// The next-page pane shows only while results remain past this page: with 60 results, page
		// 2 shows it (54 < 60) and page 3 does not (81 ≥ 60).
		if(results.size() > 27 && (ShowGUI.index * 27) < results.size()) createItem(Material.PURPLE_STAINED_GLASS_PANE, 1, 43, "&e&l▶ Next page ", false, false);
		else createItem(Material.LIGHT_BLUE_STAINED_GLASS_PANE, 1, 43, "&7", true, false);
		// Page 1 gets a blank filler in slot 37 instead of a previous-page button.
		if(ShowGUI.index > 1) createItem(Material.PURPLE_STAINED_GLASS_PANE, 1, 37, "&e&lPrevious page ◀", false, false);
		else createItem(Material.LIGHT_BLUE_STAINED_GLASS_PANE, 1, 37, "&7", true, false);
		// The bottom row uses fixed slots: 36 exit, 37 previous, 39 return, 40 new result, 43
		// next, 44 general config.
		createItem(Material.RED_STAINED_GLASS_PANE, 1, 36, "&4&l➤ Exit", false, false);
		createItem(Material.LIME_STAINED_GLASS_PANE, 1, 40, "&2&l✚  New Result", false, false);
		createItem(Material.YELLOW_STAINED_GLASS_PANE, 1, 44, "&e&l➤ Edit General Config", false, false);	
		// The return pane appears only when ResultEditorManager has a cached editor for this
		// player, which the Return click then opens.
		if(ResultEditorManager.getInstance().getCache().containsKey(p)) createItem(Material.BLUE_STAINED_GLASS_PANE, 1, 39, "&e&lReturn to your last edit", false, false, "","&6Click here to continue", "&6your last edit");
		else createItem(Material.LIGHT_BLUE_STAINED_GLASS_PANE, 1, 39, "&7", true, false);
	}

	@Override
	public void clicked(Player p, String itemName, String invTitle) {
		// Buttons are matched by substring of the decolored name. A name that matches none of them
		// is taken as a result entry when it holds "ID: "; the filler panes do nothing.
		invTitle = sc.decoloredString(invTitle);
		itemName = sc.decoloredString(itemName);
		if(itemName.contains("Next page")) {
			p.closeInventory();
			// The page comes from the title text after "Page ", so titles must keep the
			// constructor's format; on title "CPT Editor - Page 2" the next page is 3.
			int index = Integer.valueOf(invTitle.split("Page ")[1])+1;
			new ShowGUI(index, p).openGUISync(p);
		}
		else if(itemName.contains("Previous page")) {
			p.closeInventory();
			int index = Integer.valueOf(invTitle.split("Page ")[1])-1;
			new ShowGUI(index, p).openGUISync(p);
		}
		else if(itemName.contains("Exit")) {
			p.closeInventory();
		}
		else if(itemName.contains("New Result")) {
			p.closeInventory();
			p.sendMessage(sc.coloredString("&a[CustomPiglinsTrades] To create a new result you must enter /cpt create ID  (ID is the id that you want for your new result)"));
		}
		else if(itemName.contains("Edit General Config")) {
			p.closeInventory();
			GeneralEditorManager.getInstance().startEditing(p);
		}
		else if(itemName.contains("Return")) {
			p.closeInventory();
			ResultEditorManager.getInstance().getCache().get(p).openGUISync(p);
		}
		else if(itemName.contains("ID: ")) {
			// The text after "ID: " is decolored again and used as the lookup key for the result
			// whose editor opens.
			ResultEditorManager.getInstance().startEditing(p, ConfigMain.getInstance().getResultByID(sc.decoloredString(itemName.split("ID: ")[1]), false));
		}
	}
	
	/**
	 * Any shift-left-clicked item whose name contains "ID" is treated as a result entry; its id is
	 * taken after "ID: ".
	 */
	public void shiftLeftClicked(Player p, String name) {
		name = sc.decoloredString(name);
		if(name.contains("ID")) {
			p.closeInventory();
			ConfigWriter cw = new ConfigWriter();
			cw.deleteResult(name.split("ID: ")[1]);
			// The plugin reloads before the GUI is rebuilt so that ConfigMain's list no longer
			// holds the deleted result.
			CustomPiglinsTrades.getPlugin().onReload(true);	
			new ShowGUI(1, p).openGUISync(p);	
		}
	}

	public static int getIndex() {
		return index;
	}

	public static void setIndex(int index) {
		ShowGUI.index = index;
	}

}
