/*
 * Drives the in-game editors from inventory clicks and chat. Clicks are routed by the view's
 * colored title: the result editor and the general editor each get the clicked item, and any other
 * view whose title contains the CPT Editor text gets a new ShowGUI that handles the item's display
 * name. A chat message from a player held in an editor's request-writing map is cancelled and
 * passed to that editor as typed input.
 */
package src.com.ssomar.CustomPiglinsTrades.Configs.Ingame;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import src.com.ssomar.CustomPiglinsTrades.Configs.Ingame.General.GeneralEditorManager;
import src.com.ssomar.CustomPiglinsTrades.Configs.Ingame.Results.ResultEditorManager;
import src.com.ssomar.CustomPiglinsTrades.Configs.Ingame.Results.ShowGUI;
import src.com.ssomar.CustomPiglinsTrades.Util.StringConverter;

public class InteractionGUI implements Listener{

	private static StringConverter sc = new StringConverter();

	@EventHandler
	public void onInvClick(InventoryClickEvent e){
		if(!(e.getWhoClicked() instanceof Player)) {
			return;
		}

		String name = e.getView().getTitle();
		Player player = (Player) e.getWhoClicked();
		try {
			// getClickedInventory is null for a click outside the window, and the caught exception
			// turns that into a return. Clicks in the player's own inventory are left uncancelled.
			if(e.getClickedInventory().getType() == InventoryType.PLAYER) return;
		}catch(NullPointerException ex) {
			return;
		}

		// The color codes are applied before matching, so the text matches the rendered title;
		// contains also accepts titles with extra text around the editor name.
		if(name.equals(sc.coloredString("&8&lCPT Result Editor")) || name.contains(sc.coloredString("&8&lCPT Result Editor"))){
			e.setCancelled(true);
			if(e.getView().getItem(e.getSlot()) == null) return;
			ResultEditorManager.getInstance().clicked(player, e.getView().getItem(e.getSlot()));

		}else if(name.equals(sc.coloredString("&8&lCPT General Editor")) || name.contains(sc.coloredString("&8&lCPT General Editor"))) {
			e.setCancelled(true);
			if(e.getView().getItem(e.getSlot()) == null) return;
			GeneralEditorManager.getInstance().clicked(player, e.getView().getItem(e.getSlot()));

		}else if(name.contains(sc.coloredString("&8&lCPT Editor"))) {
			e.setCancelled(true);
			// A NullPointerException while reading the item's display name is swallowed, so such a
			// click does nothing.
			if(e.getClick() == ClickType.SHIFT_LEFT){
				try {
					if(!(e.getView().getItem(e.getSlot()) == null)){
						new ShowGUI(player).shiftLeftClicked(player, e.getView().getItem(e.getSlot()).getItemMeta().getDisplayName());
					}
				}catch (NullPointerException ex) {}
			}else{
				try {
					if(!(e.getView().getItem(e.getSlot()) == null)){
						new ShowGUI(player).clicked(player, e.getView().getItem(e.getSlot()).getItemMeta().getDisplayName(), e.getView().getTitle());
					}
				}catch (NullPointerException ex) {}
			}
		}
	}

    @EventHandler
    public void onChatEvent(AsyncPlayerChatEvent e){

        Player p = e.getPlayer();

        // Cancelling keeps the typed text out of public chat. The result editor is checked first,
        // so a player waiting on both editors only feeds the result editor.
        if(ResultEditorManager.getInstance().getRequestWriting().containsKey(p)){
        	e.setCancelled(true);
            ResultEditorManager.getInstance().receivedMessage(p, e.getMessage());
        }else if(GeneralEditorManager.getInstance().getRequestWriting().containsKey(p)){
            e.setCancelled(true);
            GeneralEditorManager.getInstance().receivedMessage(p, e.getMessage());
        }
}
}
