/*
 * Drives the general settings editor for each player. startEditing opens a fresh GeneralEditor,
 * clicked routes menu clicks to toggles, chat prompts or save/back, and receivedMessage takes the
 * chat reply a prompt asked for. Two maps keyed by player carry the state between these calls: the
 * open editor in cache and the kind of awaited input in requestWriting. saveConfig reads the
 * values back from the editor's lore, writes them through ConfigWriter and reloads the plugin.
 */
package src.com.ssomar.CustomPiglinsTrades.Configs.Ingame.General;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import src.com.ssomar.CustomPiglinsTrades.Configs.Ingame.ConfigWriter;
import src.com.ssomar.CustomPiglinsTrades.Configs.Ingame.Results.ShowGUI;
import src.com.ssomar.CustomPiglinsTrades.CustomPiglinsTrades;
import src.com.ssomar.CustomPiglinsTrades.Util.StringConverter;

public class GeneralEditorManager {
	
	private static GeneralEditorManager instance;
	private CustomPiglinsTrades main = CustomPiglinsTrades.getPlugin();
	/**
	 * Holds one editor per player; startEditing replaces any earlier one, dropping its unsaved
	 * changes.
	 */
	private HashMap<Player, GeneralEditor> cache = new HashMap<Player, GeneralEditor>();
	/**
	 * Pending chat input per player, "MATERIAL" or "DELAY". The prompts close the menu, and a
	 * valid reply reopens the same cached editor.
	 */
	private HashMap<Player, String> requestWriting = new HashMap<Player, String>();
	private static StringConverter sc = new StringConverter();
	
	public GeneralEditorManager() {
		instance = this;
	}
	
	public void startEditing(Player p) {
		cache.put(p, new GeneralEditor());
		cache.get(p).openGUISync(p);
	}
	
	public void clicked(Player p, ItemStack stack) {
		
		if(stack==null) return;
		if(!stack.hasItemMeta()) return;
		
		// Branches match by substring of the uncoloured display name, so their order matters: the
		// first key the name contains wins.
		String name = sc.decoloredString(stack.getItemMeta().getDisplayName());
	
		if(name.contains("Material")) {
			requestWriting.put(p, "MATERIAL");
			p.closeInventory();
			space(p);
			p.sendMessage(sc.coloredString("&6&l[CPT] &eList of MATERIAL: https://hub.spigotmc.org/javadocs/spigot/org/bukkit/Material.html"));
			p.sendMessage(sc.coloredString("&a&l[CPT] &aEnter a Material:"));
			space(p);
			return;
		}else if(name.contains("DelayOfTrade")) {
			requestWriting.put(p, "DELAY");
			p.closeInventory();
			space(p);
			p.sendMessage(sc.coloredString("&a&l[CPT] &aEnter a delay (1-10):"));
			space(p);
			return;
		}else if(name.contains("GlowWhenTrade")) {
			cache.get(p).updateGlow();
			return;
		}else if(name.contains("Prevent over limit drop")) {
			cache.get(p).updatePreventOverLimitDrop();
			return;
		}else if(name.contains("OnlyAdult")) {
			cache.get(p).updateOnlyAdult();
		}else if(name.contains("Save")) {
			// Writing happens before ShowGUI opens, and saveConfig also drops this player's cache
			// entry.
			saveConfig(p);
			p.closeInventory();
			new ShowGUI(p).openGUISync(p);
		}else if(name.contains("Back")) {
			p.closeInventory();
			new ShowGUI(1, p).openGUISync(p);
			return;
		}
	}
	
	public void receivedMessage(Player p, String message) {
		// "DELAY" and "MATERIAL" are handled. A player with no pending request makes get return
		// null and equals throw.
		if(requestWriting.get(p).equals("MATERIAL")) {
			// The general settings hold no material, so a valid one only ends the request.
			if(verifMaterial(message)) {
				cache.get(p).openGUISync(p);
				this.requestWriting.remove(p);
			}else p.sendMessage(sc.coloredString("\n &c&l[CPT] &cError invalid material: " + message + "\n&cPlease enter valid material: (ex: GOLD_INGOT)"));
			return;
		}
		if(requestWriting.get(p).equals("DELAY")) {
			if(verifDelay(message)) {
				// Integer.valueOf cannot fail here because verifDelay already parsed the same
				// text.
				cache.get(p).updateDelay(Integer.valueOf(message));
				cache.get(p).openGUISync(p);
				this.requestWriting.remove(p);
				return;
			}else {
				p.sendMessage(sc.coloredString(
						"\n &c&l[CPT] &cError invalid delay: "
								+ message +"\n&cPlease enter valid delay: (1-10)"));
				return;
			}
		}
	}
	
	public boolean verifMaterial(String material) {
		try {
			Material.valueOf(material.toUpperCase());
			return true;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
	
	public boolean verifDelay(String delaysString) {
		try {
			// Any positive int passes, so "15" is accepted and "0" or "-3" rejected.
			// NumberFormatException for text like "abc" is an IllegalArgumentException, so it
			// lands in the catch.
			int delay = Integer.valueOf(delaysString);
			if(delay>0) return true;
			return false;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
	
	public void space(Player p) {
		p.sendMessage("");
	}
	
	public void saveConfig(Player p) {
		
		GeneralEditor editor = cache.get(p);
		// Each value is parsed from its item's lore. Boolean.valueOf ignores case, so "True" gives
		// true and "False" or anything else gives false.
		int delay = Integer.valueOf(editor.getActually(editor.getByName("DelayOfTrade")));
		boolean glow = Boolean.valueOf(editor.getActually(editor.getByName("GlowWhenTrade")));
		boolean onlyAdult = Boolean.valueOf(editor.getActually(editor.getByName("OnlyAdult")));
		boolean preventOverLimitDrop = Boolean.valueOf(editor.getActually(editor.getByName("Prevent over limit drop")));
		
		new ConfigWriter().writeConfig(delay, glow, onlyAdult, preventOverLimitDrop);
		
		p.sendMessage(sc.coloredString("&a&l[CPT] &aYou have succesfully save the new config"));
		cache.remove(p);
		// The plugin is reloaded only after ConfigWriter has written the values.
		main.onReload(true);
		requestWriting.remove(p);
	}
	

	public String deconvertDisplayCommand(String string) {
		return string.split("Command: ")[1];
	}


	public String deconvertDisplayItem(String string) {
		// For "Material: GOLD_INGOT Amount: 3" the text between the two labels is "GOLD_INGOT "
		// and the rest is " 3". Spaces are removed, giving "GOLD_INGOT:3".
		String material = string.split("Material: ")[1].split("Amount: ")[0].replaceAll(" ", "");
		String amount = string.split("Amount: ")[1].replaceAll(" ", "");
		return material +":"+ amount;
	}
	
	public boolean isBlank(String s) {
		if(s.isEmpty()) return true;
		// Only the space character counts as blank; a tab makes the string non-blank.
		for(char c : s.toCharArray()) {
			if(c!=' ') return false;
		}
		return true;
	}

	public HashMap<Player, String> getRequestWriting() {
		return requestWriting;
	}

	public void setRequestWriting(HashMap<Player, String> requestWriting) {
		this.requestWriting = requestWriting;
	}

	public static GeneralEditorManager getInstance() {
		// The constructor stores itself in instance, so this call also sets the shared instance.
		if(instance == null) return new GeneralEditorManager();
		return instance;
	}
	
}
