/*
 * Runs the in-game editor for a trade result. A per-player ResultEditor inventory is opened, and
 * clicks on its named buttons either change the editor directly or switch the player into a
 * chat-input mode. Later chat messages are routed by that mode back into the editor. Three maps
 * keyed by Player hold the shared state: the open editor, the pending input mode, and a working
 * list for list-valued fields. List modes show each line with clickable edit, delete and move
 * buttons whose text comes back through receivedMessage, and typing exit writes the list into the
 * editor. Saving builds a Result, writes it through ConfigWriter, drops the player's editor and
 * reloads the plugin.
 */
package src.com.ssomar.CustomPiglinsTrades.Configs.Ingame.Results;

import com.ssomar.executableitems.api.ExecutableItemsAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.Indyuce.mmocore.MMOCore;
import net.Indyuce.mmocore.api.experience.Profession;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;

import src.com.ssomar.CustomPiglinsTrades.Commands.runnable.EntityCommand;
import src.com.ssomar.CustomPiglinsTrades.Commands.runnable.PlayerCommand;
import src.com.ssomar.CustomPiglinsTrades.Configs.Ingame.ConfigWriter;
import src.com.ssomar.CustomPiglinsTrades.Configs.SsomarDev;
import src.com.ssomar.CustomPiglinsTrades.CustomPiglinsTrades;
import src.com.ssomar.CustomPiglinsTrades.Results.RequiredObject;
import src.com.ssomar.CustomPiglinsTrades.Results.Result;
import src.com.ssomar.CustomPiglinsTrades.Util.StringConverter;

public class ResultEditorManager {
    /**
     * Set by the constructor, so the first instance built, including one built by getInstance,
     * becomes the shared one that later getInstance calls return.
     */
    private static ResultEditorManager instance;
    private CustomPiglinsTrades main = CustomPiglinsTrades.getPlugin();
    /**
     * The ResultEditor currently open for each player; most click and chat handlers call
     * get(player) on it without a null check, so an entry must exist before they run.
     */
    private HashMap<Player, ResultEditor> cache;
    /**
     * The input mode each player is in, such as "CHANCE", "MATERIAL" or "PLAYERCOMMANDS";
     * receivedMessage branches on it to decide what a chat line means, and a mode stays set until
     * its branch removes it.
     */
    private HashMap<Player,  String> requestWriting;
    /**
     * Working copy of the lines for list-valued fields (MMOCore conditions, piglin commands,
     * player commands, accepted worlds); delete, edit, up and down operate on it by index, and
     * exit copies it into the editor.
     */
    private HashMap<Player,  List<String>> currentWriting;
    /**
     * Shared by all instances; used to translate '&' colour codes to display colours and to strip
     * them again before text is compared.
     */
    private static StringConverter sc =  new StringConverter();

    public ResultEditorManager() {
        instance = this;
        this.cache = new HashMap<>();
        this.requestWriting = new HashMap<>();
        this.currentWriting = new HashMap<>();
    }

    /**
     * An existing editor flagged as a new item is reopened unchanged and resultID is ignored, so
     * unsaved work on a new result survives; any other existing editor is replaced by a fresh one
     * built from resultID.
     */
    public void startEditing(final Player player, String resultID) {
        if(this.cache.containsKey(player)) {
            if (this.cache.get(player).isNewItem()) {
                this.cache.get(player).openGUISync(player);
            }else{
                this.cache.put(player, new ResultEditor(resultID));
                this.cache.get(player).openGUISync(player);
            }
        }else {
            this.cache.put(player, new ResultEditor(resultID));
            this.cache.get(player).openGUISync(player);
        }
    }

    /**
     * Always replaces whatever editor the player had, so any unsaved changes in the previous
     * editor are dropped.
     */
    public void startEditing(final Player player, Result result) {
        this.cache.put(player, new ResultEditor(result));
        this.cache.get(player).openGUISync(player);
    }

    /**
     * Buttons are recognised by substring of the decoloured display name, so branch order matters:
     * the first matching contains check wins. Items without meta, or a null click, are ignored.
     */
    public void clicked(Player player, ItemStack clicked){
        if(clicked == null || !(clicked.hasItemMeta()))return;
        String name = sc.decoloredString(clicked.getItemMeta().getDisplayName());
        // Branches guarded by !SsomarDev.isLotOfWork() are skipped when that returns true, and the
        // name then falls through to the later contains checks.
        if(name.contains("What is required ?") && !SsomarDev.isLotOfWork()){
            this.cache.get(player).changeWhatIsRequired();
        }else if(name.contains("Chance")) {
            this.requestWriting.put(player, "CHANCE");
            player.closeInventory();
            space(player);
            player.sendMessage(sc.coloredString("&a&l[CPT] &aEnter a number (1-9999):"));
            space(player);
        }else if(name.contains("DelayOfTrade") && !SsomarDev.isLotOfWork()) {
            this.requestWriting.put(player, "DELAYOFTRADE");
            player.closeInventory();
            space(player);
            player.sendMessage(sc.coloredString("&a&l[CPT] &aEnter a number (1-9999):"));
            space(player);
        }else if(name.contains("CooldownMsg") && !SsomarDev.isLotOfWork()) {
            this.requestWriting.put(player, "COOLDOWNMSG");
            player.closeInventory();
            space(player);
            player.sendMessage(sc.coloredString("&a&l[CPT] &aEnter a new cooldownMsg:  &7placeholder for cooldown %cooldown%"));
            space(player);
        }else if (name.contains("Cooldown") && !SsomarDev.isLotOfWork()) {
            this.requestWriting.put(player, "COOLDOWN");
            player.closeInventory();
            space(player);
            player.sendMessage(sc.coloredString("&a&l[CPT] &aEnter a number (0-9999):"));
            space(player);
        }else if(name.contains("Required material")) {
            this.requestWriting.put(player, "MATERIAL");
            player.closeInventory();
            space(player);
            player.sendMessage(sc.coloredString("&6&l[CPT] &eList of MATERIAL: https://hub.spigotmc.org/javadocs/spigot/org/bukkit/Material.html"));
            player.sendMessage(sc.coloredString("&a&l[CPT] &aEnter a Material:"));
            space(player);
        }else if(name.contains("Required ExecutableItem") && !SsomarDev.isLotOfWork()) {
            // Without the plugin no mode is recorded and the inventory stays open, so the next
            // chat message is not captured by this editor.
            if(CustomPiglinsTrades.hasExecutableItems()){
                this.requestWriting.put(player, "EXECUTABLEITEM");
                player.closeInventory();
                space(player);
                player.sendMessage(sc.coloredString("&a&l[CPT] &aEnter the ID of the ExecutableItem:"));
                space(player);
            }else{
                player.sendMessage(sc.coloredString("&4&l[CPT] &c&lYOU DONT HAVE THE PLUGIN EXECUTABLEITEMS"));
            }
        }else if(name.contains("Required MMOItem") && !SsomarDev.isLotOfWork()) {
            if(CustomPiglinsTrades.hasMMOITEMS()){
                this.requestWriting.put(player, "MMOITEM");
                player.closeInventory();
                space(player);
                player.sendMessage(sc.coloredString("&a&l[CPT] &aEnter the ID of the MMOItem:"));
                space(player);
            }else{
                player.sendMessage(sc.coloredString("&4&l[CPT] &c&lYOU DONT HAVE THE PLUGIN MMOItems"));
            }
        }else if(name.contains("MMOCORE conditions") && !SsomarDev.isLotOfWork()) {
            if(CustomPiglinsTrades.hasMMOCORE()) {
                this.requestWriting.put(player, "MMOCORECONDITIONS");
                // The list is seeded only when none is in progress, so returning to this button
                // keeps lines already typed this session.
                if(!this.currentWriting.containsKey(player)) {
                    // The first three lore lines are skipped; each remaining line is turned back
                    // into "profession:level" form, e.g. "Profession: mining Level: 5" becomes
                    // "mining:5", then decoloured.
                    List<String> actual = this.cache.get(player).getByName("MMOCORE conditions").getItemMeta().getLore();
                    if(actual.size()>2) {
                        List<String> fixLore = new ArrayList<>();
                        for (String str : actual.subList(3, actual.size())) {
                            fixLore.add(sc.decoloredString(this.deconvertDisplayMMOCOREConditions(str)));
                        }
                        this.currentWriting.put(player, fixLore);
                    }else{
                        this.currentWriting.put(player, new ArrayList<>());
                    }
                }
                player.closeInventory();
                space(player);
                player.sendMessage(sc.coloredString("&a&l[CPT] &2&lEDITION EXECUTABLEITEMS:"));
                showMMOCOREConditionsEditior(player);
                space(player);
            }else{
                player.sendMessage(sc.coloredString("&4&l[CPT] &c&lYOU DONT HAVE THE PLUGIN MMOCORE"));
            }
        }else if(name.contains("Piglin commands")) {
            this.requestWriting.put(player, "ENTITYCOMMANDS");
            if(!this.currentWriting.containsKey(player)) {
                List<String> actual = this.cache.get(player).getByName("Piglin commands").getItemMeta().getLore();
                List<String> fixLore = new ArrayList<>();
                // Lore lines after the first three hold the stored entries; a line reading "EMPTY"
                // marks an empty list and is skipped, so an empty field starts as an empty working
                // list.
                for (String str : actual.subList(3, actual.size())) {
                    if(sc.decoloredString(str).equals("EMPTY"))continue;
                    fixLore.add(str);
                }
                this.currentWriting.put(player, fixLore);
            }
            player.closeInventory();
            space(player);
            player.sendMessage(sc.coloredString("&a&l[ExecutableItems] &2&lEDITION MONSTER COMMANDS:"));
            showEntityCommandsEditor(player);
            space(player);
        }else if(name.contains("Player commands")){
            this.requestWriting.put(player,"PLAYERCOMMANDS");
            if(!this.currentWriting.containsKey(player)) {
                List<String> actual = this.cache.get(player).getByName("Player commands").getItemMeta().getLore();
                List<String> fixLore = new ArrayList<>();
                for (String str : actual.subList(3, actual.size())) {
                    if(sc.decoloredString(str).equals("EMPTY"))continue;
                    fixLore.add(str);
                }
                this.currentWriting.put(player, fixLore);
            }
            player.closeInventory();
            space(player);
            player.sendMessage(sc.coloredString("&a&l[ExecutableItems] &2&lEDITION PLAYER COMMANDS:"));
            showCommandsEditor(player);
            space(player);
        }else if(name.contains("Accepted worlds") && !SsomarDev.isLotOfWork()){
            this.requestWriting.put(player,"ACCEPTEDWORLDS");
            if(!this.currentWriting.containsKey(player)) {
                List<String> actual = this.cache.get(player).getByName("Accepted worlds").getItemMeta().getLore();
                List<String> fixLore = new ArrayList<>();
                for (String str : actual.subList(3, actual.size())) {
                    if(sc.decoloredString(str).equals("EMPTY"))continue;
                    fixLore.add(str);
                }
                this.currentWriting.put(player, fixLore);
            }
            player.closeInventory();
            space(player);
            player.sendMessage(sc.coloredString("&a&l[ExecutableItems] &2&lEDITION ACCEPTED WORLDS:"));
            showAcceptedWorldsEditor(player);
            space(player);
        }else if(name.contains("Create this result")){
            // saveResult removes the player's editor, so the inventory is closed and the overview
            // GUI opened afterwards rather than reopening this editor.
            this.saveResult(player, this.cache.get(player).getResultID(), false);
            player.closeInventory();
            new ShowGUI(player).openGUISync(player);
        }else if(name.contains("Reset")){
            player.closeInventory();
            // Rebuilds the editor from the result ID alone, replacing the current editor object
            // and the values it held.
            this.cache.replace(player,  new ResultEditor(this.cache.get(player).getResultID()));
            this.cache.get(player).openGUISync(player);
        }else if(name.contains("Save")){
            // Saves under the ID the editor already carries, then returns the player to the
            // overview GUI.
            saveResult(player, this.cache.get(player).getResultID(), false);
            player.closeInventory();
            new ShowGUI(player).openGUISync(player);
        }else if(name.contains("Exit")){
            player.closeInventory();
        }else if(name.contains("Back")){
            player.closeInventory();
            // Reopens the overview GUI through the constructor that takes an extra argument, 1.
            new ShowGUI(1, player).openGUISync(player);
        }
    }


    /**
     * Handles a chat line from a player in an input mode. The exact word exit ends a list mode,
     * then the line-control texts produced by showEditor are checked, and anything else is treated
     * as a value for the current mode.
     */
    public void receivedMessage(Player player, String message){
        boolean proceed = true;
        // The cheap contains test runs first; only an exact match after decolouring counts, so a
        // command that merely contains "exit" is added as a line instead of ending the session.
        if(message.contains("exit")) {
            if (sc.decoloredString(message).equals("exit")) {
                if (this.requestWriting.get(player).equals("MMOCORECONDITIONS")) {
                    Map<String,Integer> conditions = new HashMap<>();
                    if (!this.currentWriting.get(player).isEmpty()) {
                        for (String str : this.currentWriting.get(player)) {
                            // Each stored line must be "id:level"; e.g. "mining:5" puts mining →
                            // 5. A line without a colon or with a non-numeric level throws here.
                            conditions.put(str.split(":")[0], Integer.valueOf(str.split(":")[1]));
                        }
                    }
                    this.cache.get(player).updateMMOCOREConditions(conditions);
                }else if (this.requestWriting.get(player).equals("ENTITYCOMMANDS")){
                    this.cache.get(player).updatePiglinCommands( this.currentWriting.get(player));
                }else if(this.requestWriting.get(player).equals("PLAYERCOMMANDS")){
                    this.cache.get(player).updatePlayerCommands(this.currentWriting.get(player));
                }else if(this.requestWriting.get(player).equals("ACCEPTEDWORLDS")){
                    this.cache.get(player).updateAcceptedWorlds(this.currentWriting.get(player));
                }
                // Both maps are cleared before reopening so the next chat message is no longer
                // captured by this editor; the proceed flag then stops the same message from being
                // parsed again below.
                this.currentWriting.remove(player);
                this.requestWriting.remove(player);
                this.cache.get(player).openGUISync(player);
                proceed = false;
            }
        }
        if(proceed){
            // Matched anywhere in the message, so any chat text containing "delete line <" is
            // treated as a control command, not as content.
            if(message.contains("delete line <")) {
                space(player);
                space(player);
                // Parses the index between the angle brackets: "delete line <2>" splits to "2>",
                // then to "2". Text that is not a number makes Integer.valueOf throw.
                int line = Integer.valueOf(message.split("delete line <")[1].split(">")[0]);
                this.deleteLine(player, line);
                player.sendMessage(sc.coloredString("&a&l[ExecutableItems] &2&lEDITION &aYou have delete the line: " + line + " !"));
                if (this.requestWriting.get(player).equals("MMOCORECONDITIONS")) {
                    this.showMMOCOREConditionsEditior(player);
                }else if (this.requestWriting.get(player).equals("ENTITYCOMMANDS")){
                    this.showEntityCommandsEditor(player);
                }else if(this.requestWriting.get(player).equals("PLAYERCOMMANDS")){
                    this.showCommandsEditor(player);
                }else if(this.requestWriting.get(player).equals("ACCEPTEDWORLDS")){
                    // After each control action the list editor matching the current mode is
                    // redrawn, so the shown indices match the list again.
                    this.showAcceptedWorldsEditor(player);
                }
                space(player);
                space(player);
            }else if(message.contains("up line <")){
                space(player);
                space(player);
                int line = Integer.valueOf(message.split("up line <")[1].split(">")[0]);
                // Moving the first line up does nothing; otherwise the line at index n swaps with
                // n−1, e.g. up on 2 in [a,b,c] gives [a,c,b].
                if(line != 0) {
                    String temp = this.currentWriting.get(player).get(line);
                    this.currentWriting.get(player).set(line, this.currentWriting.get(player).get(line - 1));
                    this.currentWriting.get(player).set(line - 1, temp);
                }
                if (this.requestWriting.get(player).equals("MMOCORECONDITIONS")) {
                    this.showMMOCOREConditionsEditior(player);
                }else if (this.requestWriting.get(player).equals("ENTITYCOMMANDS")){
                    this.showEntityCommandsEditor(player);
                }else if(this.requestWriting.get(player).equals("PLAYERCOMMANDS")){
                    this.showCommandsEditor(player);
                }else if(this.requestWriting.get(player).equals("ACCEPTEDWORLDS")){
                    this.showAcceptedWorldsEditor(player);
                }
                space(player);
                space(player);
            }else if(message.contains("down line <")){
                space(player);
                space(player);
                int line = Integer.valueOf(message.split("down line <")[1].split(">")[0]);
                // Mirror of up: the last line cannot move down, any other swaps with the next,
                // e.g. down on 0 in [a,b,c] gives [b,a,c].
                if(line != this.currentWriting.get(player).size()-1) {
                    String temp = this.currentWriting.get(player).get(line);
                    this.currentWriting.get(player).set(line, this.currentWriting.get(player).get(line + 1));
                    this.currentWriting.get(player).set(line + 1, temp);
                }
                if (this.requestWriting.get(player).equals("MMOCORECONDITIONS")) {
                    this.showMMOCOREConditionsEditior(player);
                }else if (this.requestWriting.get(player).equals("ENTITYCOMMANDS")){
                    this.showEntityCommandsEditor(player);
                }else if(this.requestWriting.get(player).equals("PLAYERCOMMANDS")){
                    this.showCommandsEditor(player);
                }else if(this.requestWriting.get(player).equals("ACCEPTEDWORLDS")){
                    this.showAcceptedWorldsEditor(player);
                }
                space(player);
                space(player);
            }else if(message.contains("edit line <")){
                space(player);
                space(player);
                int line = 0;
                boolean bc = false;
                try {
                    line = Integer.valueOf(message.split("edit line <")[1].split(">")[0]);
                    String command ;
                    // For "edit line <1> ->say hi" the text after "<" splits on "->" into "1> "
                    // and "say hi". When nothing follows "->", split drops the trailing empty
                    // part, the length is 1, and the line becomes "&7".
                    if(message.split("edit line <")[1].split("->").length == 1){
                        command = "&7";
                    }else{
                        command = message.split("edit line <")[1].split("->")[1];
                    }
                    this.editLine(player, line, command);
                }catch (NumberFormatException nfe){
                    player.sendMessage(sc.coloredString("&c&l[ExecutableItems] &cError incorrect number line, dont edit the message before the '->' !"));
                    bc = true;
                }
                if(!bc) {
                    player.sendMessage(sc.coloredString("&a&l[ExecutableItems] &2&lEDITION &aYou have edit the line: " + line + " !"));
                    if (this.requestWriting.get(player).equals("MMOCORECONDITIONS")) {
                        this.showMMOCOREConditionsEditior(player);
                    }else if (this.requestWriting.get(player).equals("ENTITYCOMMANDS")){
                        this.showEntityCommandsEditor(player);
                    }else if(this.requestWriting.get(player).equals("PLAYERCOMMANDS")){
                        this.showCommandsEditor(player);
                    }else if(this.requestWriting.get(player).equals("ACCEPTEDWORLDS")){
                        this.showAcceptedWorldsEditor(player);
                    }
                }
                space(player);
                space(player);
            }else {
                // Single-value modes: a valid value updates the editor, reopens its GUI and clears
                // the mode, while an invalid one prints an error and keeps the mode so the next
                // message is tried again.
                if (this.requestWriting.get(player).equals("MATERIAL")) {
                    if (this.verifMaterial(message)) {
                        // verifMaterial has already accepted the upper-cased name, so valueOf here
                        // does not throw.
                        this.cache.get(player).updateMaterial(Material.valueOf(message.toUpperCase()));
                        this.cache.get(player).openGUISync(player);
                        this.requestWriting.remove(player);
                    } else {
                        player.sendMessage(sc.coloredString("\n &c&l[CPT] &cError invalid material: " + message + "\n&cPlease enter valid material: (ex: GOLD_INGOT)"));
                    }
                }else if(this.requestWriting.get(player).equals("EXECUTABLEITEM")){
                    String id = sc.decoloredString(message);
                    if(ExecutableItemsAPI.isValidID(id)) {
                        this.cache.get(player).updateRequiredEI(id);
                        this.cache.get(player).openGUISync(player);
                        this.requestWriting.remove(player);
                    }else{
                        player.sendMessage(sc.coloredString("\n &c&l[CPT] &cError invalid ExecutableItem ID: " + id + "\n&cPlease enter valid id (case sensitive)"));
                    }
                }else if(this.requestWriting.get(player).equals("COOLDOWNMSG")){
                    String cooldownMsg = sc.decoloredString(message);
                    this.cache.get(player).updateCooldownMsg(cooldownMsg);
                    this.cache.get(player).openGUISync(player);
                    this.requestWriting.remove(player);
                }else if(this.requestWriting.get(player).equals("MMOITEM")){
                    String id = sc.decoloredString(message);
                    this.cache.get(player).updateRequiredMMOItem(id);
                    this.cache.get(player).openGUISync(player);
                    this.requestWriting.remove(player);
                }else if(this.requestWriting.get(player).equals("CHANCE")){
                    // verifChance only checks that the text parses as an int; the same check
                    // serves the delay and cooldown branches below.
                    if(this.verifChance(message)) {
                        this.cache.get(player).updateChance(Integer.valueOf(message));
                        this.cache.get(player).openGUISync(player);
                        this.requestWriting.remove(player);
                    }else{
                        player.sendMessage(sc.coloredString("\n &c&l[CPT] &cError invalid chance: " + message + "\n&cPlease enter valid chance: (1-9999)"));
                    }
                }else if(this.requestWriting.get(player).equals("DELAYOFTRADE")){
                    if(this.verifChance(message)) {
                        this.cache.get(player).updateDelayOfTrade(Integer.valueOf(message));
                        this.cache.get(player).openGUISync(player);
                        this.requestWriting.remove(player);
                    }else{
                        player.sendMessage(sc.coloredString("\n &c&l[CPT] &cError invalid delayOfTrade: " + message + "\n&cPlease enter valid delayOfTrade: (1-9999)"));
                    }
                }else if(this.requestWriting.get(player).equals("COOLDOWN")){
                    if(this.verifChance(message)) {
                        this.cache.get(player).updateCooldown(Integer.valueOf(message));
                        this.cache.get(player).openGUISync(player);
                        this.requestWriting.remove(player);
                    }else{
                        player.sendMessage(sc.coloredString("\n &c&l[CPT] &cError invalid cooldown: " + message + "\n&cPlease enter valid cooldown: (0-9999)"));
                    }
                }else if(this.requestWriting.get(player).equals("ACCEPTEDWORLDS")) {
                    // Returning early keeps the mode set, so the player can type another value or
                    // exit.
                    if (message.isEmpty() || message.equals(" ")) {
                        player.sendMessage(sc.coloredString("&4&l[ExecutableItem] &cInvalid world, if you want exit type exit"));
                        return;
                    }
                    World isValidWorld = null;
                    // Compared with equals against every loaded world, so the name is case
                    // sensitive; the loop does not stop at the first match.
                    for (World w : Bukkit.getServer().getWorlds()) {
                        if (w.getName().equals(message)) {
                            isValidWorld = w;
                        }
                    }
                    if (isValidWorld == null) {
                        player.sendMessage(sc.coloredString("&4&l[ExecutableItem] &c invalid world name (case sensitive) !"));
                    } else {
                        if (this.currentWriting.containsKey(player)) {
                            this.currentWriting.get(player).add(sc.coloredString(message));
                        } else {
                            List<String> list = new ArrayList<>();
                            list.add(sc.coloredString(message));
                            this.currentWriting.put(player, list);
                        }
                        this.showAcceptedWorldsEditor(player);
                    }
                }else if(this.requestWriting.get(player).equals("PLAYERCOMMANDS")){
                    if(message.isEmpty() || message.equals(" ")){
                        player.sendMessage(sc.coloredString("&4&l[ExecutableItem] &cInvalid command, if you want exit type exit"));
                        return;
                    }
                    // Only text recognised as a built-in player command gets its arguments
                    // checked; any other text is added as-is.
                    if(PlayerCommand.isValidPlayerCommads(message)){
                        String error = "";
                        // verifArgs returns an empty string when the arguments are fine and an
                        // error message otherwise, which is printed while the line is rejected.
                        if(!(error = PlayerCommand.verifArgs(PlayerCommand.getPlayerCommand(message), PlayerCommand.getPCArgs(message))).isEmpty()) {
                            player.sendMessage(sc.coloredString("&4&l[ExecutableItem] &c"+error));
                            return;
                        }
                    }
                    if(this.currentWriting.containsKey(player)){
                        this.currentWriting.get(player).add(sc.coloredString(message));
                    }else{
                        List<String> list = new ArrayList<>();
                        list.add(sc.coloredString(message));
                        this.currentWriting.put(player, list);
                    }
                    this.showCommandsEditor(player);
                }else if(this.requestWriting.get(player).equals("ENTITYCOMMANDS")){
                    if(message.isEmpty() || message.equals(" ")){
                        player.sendMessage(sc.coloredString("&4&l[ExecutableItem] &cInvalid command, if you want exit type exit"));
                        return;
                    }
                    if(EntityCommand.isValidEntityCommads(message)){
                        String error = "";
                        if(!(error = EntityCommand.verifArgs(EntityCommand.getEntityCommand(message), EntityCommand.getECArgs(message))).isEmpty()) {
                            player.sendMessage(sc.coloredString("&4&l[ExecutableItem] &c"+error));
                            return;
                        }
                    }
                    if(this.currentWriting.containsKey(player)){
                        this.currentWriting.get(player).add(sc.coloredString(message));
                    }else{
                        List<String> list = new ArrayList<>();
                        list.add(sc.coloredString(message));
                        this.currentWriting.put(player, list);
                    }
                    this.showEntityCommandsEditor(player);
                }else if(this.requestWriting.get(player).equals("MMOCORECONDITIONS")) {
                    // Rejects text containing "EMPTY" in any case, empty text, and text of spaces
                    // only, before the profession lookup runs.
                    if (message.toUpperCase().contains("EMPTY") || this.isBlank(message) || message.isEmpty()) {
                        player.sendMessage(sc.coloredString("\n &c&l[CPT] &cError invalid form: " + message + "\n&cPlease enter valid profession and a valid amount: (ex: mining:5)"));
                        return;
                    }
                    if (!this.verifMMOCOREConditions(message)) {
                        player.sendMessage(sc.coloredString("\n &c&l[CPT] &cError invalid form: " + message + "\n&cPlease enter valid profession and a valid level: (ex: mining:5)"));
                        return;
                    }
                    if (this.currentWriting.containsKey(player)) {
                        this.currentWriting.get(player).add(sc.coloredString(message));
                    } else {
                        List<String> list = new ArrayList<>();
                        list.add(sc.decoloredString(message));
                        this.currentWriting.put(player, list);
                    }
                    player.sendMessage(sc.coloredString("&a&l[CPT] &2&lEDITION &aYou have added new line !"));
                    this.showMMOCOREConditionsEditior(player);
                }else if(this.requestWriting.get(player).equals("IDENTIFICATION")){
                    this.saveResult(player, message, false);
                }
            }
        }
    }

    /**
     * Returns true only when the whole string parses as an int.
     */
    public boolean verifChance(String str){
        try{
            Integer.valueOf(str);
            return true;
        }catch (NumberFormatException nfe){
        }
        return false;
    }

    /**
     * Expects "TYPE:amount" such as "FLAME:10"; an unknown particle, a non-numeric amount or a
     * missing colon all end in the catch and give false.
     */
    public boolean verifParticle(String str){
        try{
            final Particle type = Particle.valueOf(str.split(":")[0].toUpperCase());
            final int amount = Integer.valueOf(str.split(":")[1]);
            return true;
        }catch (IllegalArgumentException | ArrayIndexOutOfBoundsException nfe){
        }
        return false;
    }

    /**
     * Expects "EFFECT:duration:amplifier", e.g. "SPEED:20:1". An unknown effect name returns false
     * before parsing; missing or non-numeric parts are caught.
     */
    public boolean verifEffect(String line){
        if((PotionEffectType.getByName(line.split(":")[0].toUpperCase())) ==  null)return false;
        try{
            final int duration = Integer.valueOf(line.split(":")[1]);
            final int amplifier = Integer.valueOf(line.split(":")[2]);
            return true;
        }catch (IllegalArgumentException | ArrayIndexOutOfBoundsException nfe){
        }
        return false;
    }

    /**
     * Accepts "MATERIAL:amount" or "MATERIAL:min-max" with min ≤ max: "DIAMOND:2" and
     * "DIAMOND:1-3" pass, "DIAMOND:3-1" fails. NumberFormatException is an
     * IllegalArgumentException, so the catch covers bad numbers too.
     */
    public boolean verifItem(String line){
        try{
            final Material material = Material.valueOf(line.split(":")[0].toUpperCase());
            if(!line.split(":")[1].contains("-")) {
                final int amount = Integer.valueOf(line.split(":")[1]);
            }else{
                int firstAmount = Integer.valueOf(line.split(":")[1].split("-")[0]);
                int secondAmount = Integer.valueOf(line.split(":")[1].split("-")[1]);
                if(!(firstAmount <= secondAmount))return false;
            }
            return true;
        }catch (IllegalArgumentException | ArrayIndexOutOfBoundsException nfe){
        }
        return false;
    }

    /**
     * The profession is compared case-insensitively with every profession known to MMOCore, and
     * the level must then parse as an int: "MINING:5" passes if a profession with ID "mining"
     * exists.
     */
    public boolean verifMMOCOREConditions(String line){
        try{
            String id = line.split(":")[0];
            boolean isValid = false;
            for(Profession p : MMOCore.plugin.professionManager.getAll()){
                if(p.getId().equalsIgnoreCase(id)){
                    isValid = true;
                    break;
                }
            }
            if(!isValid ) return false;
            final int amount = Integer.valueOf(line.split(":")[1]);
            return true;
        }catch (IllegalArgumentException | ArrayIndexOutOfBoundsException nfe){
        }
        return false;
    }

    /**
     * Removes by position (the int overload), shifting later lines down one index.
     */
    public void deleteLine(Player player, int line){
        if(this.currentWriting.containsKey(player)){
            this.currentWriting.get(player).remove(line);
        }
    }

    /**
     * Replaces the text at an existing index; the list size does not change.
     */
    public void editLine(Player player, int line, String newMessage){
        if(this.currentWriting.containsKey(player)){
            this.currentWriting.get(player).set(line, newMessage);
        }
    }

    /**
     * An empty message shows as a blank chat line, used to space out the editor output.
     */
    public void space(Player player){
        player.sendMessage("");
    }

    public void showItemsEditor(Player player){
        player.sendMessage(sc.coloredString("&7➤ EXEMPLE: DIAMOND:2 (MATERIAL:AMOUNT)"));
        player.sendMessage(sc.coloredString("&7➤ List of MATERIAL: https://hub.spigotmc.org/javadocs/spigot/org/bukkit/Material.html"));
        player.sendMessage(sc.coloredString("&7➤ Your item(s):"));
        space(player);
        space(player);
        // Uses the generic "items" type, so the list gets the usual controls but no extra
        // suggestion buttons.
        this.showEditor(player, "items");
    }

    public void showMMOCOREConditionsEditior(Player player){
        player.sendMessage(sc.coloredString("&7➤ EXEMPLE: mining:2 (PROFESSION:LEVEL)"));
        player.sendMessage(sc.coloredString("&7➤ Your condition(s):"));
        space(player);
        space(player);
        this.showEditor(player, "mmocoreconditions");
    }

    public void showExecutableItemsEditor(Player player){
        player.sendMessage(sc.coloredString("&7➤ EXEMPLE: TEST:2 (ID:AMOUNT)"));
        player.sendMessage(sc.coloredString("&7➤ Your Executable Item(s):"));
        space(player);
        space(player);
        this.showEditor(player, "items");
    }

    public void showEntityCommandsEditor(Player player){
        player.sendMessage(sc.coloredString("&7➤Variable: player= NO VARIABLE HERE"));
        player.sendMessage(sc.coloredString("&7➤Wiki: https://docs.example/wiki/Commands"));
        player.sendMessage(sc.coloredString("&7➤ Your monster commands: (the '/' is useless)"));
        space(player);
        space(player);
        this.showEditor(player, "entitycommands");
    }

    public void showAcceptedWorldsEditor(Player player) {
        space(player);
        space(player);
        this.showEditor(player, "acceptedworlds");
    }

    public void showCommandsEditor(Player player){
        player.sendMessage(sc.coloredString("&7➤Variable: player= %player%, target= %target%, entity= %entity%, slot= %slot%, item=%item%, x,y,z = %x% %y% %z%"));
        TextComponent text = new TextComponent(sc.coloredString("&7➤ WIKI: &8&l[CLICK HERE]"));
        text.setClickEvent( new ClickEvent( ClickEvent.Action.OPEN_URL, "https://docs.example/wiki/%E2%9E%A4-Commands" ) );
        text.setHoverEvent( new HoverEvent( HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(sc.coloredString("&7&oOpen the wiki")).create() ) );
        player.spigot().sendMessage(text);
        player.sendMessage(sc.coloredString("&7➤ Your commands: (the '/' is useless)"));
        space(player);
        space(player);
        this.showEditor(player, "playercommands");
    }

    /**
     * Prints the working list with per-line buttons, then a FINISH button, then suggestion buttons
     * for known types. The index printed and embedded in each button is the list position, which
     * receivedMessage uses directly.
     */
    public void showEditor(Player player, String type){
        int index = 0;
        // A missing or empty list prints "EMPTY", but the option buttons below are still sent.
        if(this.currentWriting.containsKey(player) && this.currentWriting.get(player) != null) {
            if (!this.currentWriting.get(player).isEmpty()) {
                for (String s : this.currentWriting.get(player)) {
                    TextComponent line ;
                    if(type.equals("lore")) {
                        line = new TextComponent(sc.coloredString("&7" + index + "." + sc.coloredString("&5" + s)));
                    }else  line = new TextComponent(sc.coloredString("&7" + index + "." + sc.coloredString(s)));

                    TextComponent edit = null ;
                    if(!type.equals("hide")){
                        edit = new TextComponent(sc.coloredString("&e&l[EDIT]"));
                        // SUGGEST_COMMAND fills the chat box with "edit line <i> ->" and the
                        // current text; replacing '§' with '&' keeps the colour codes editable,
                        // and they are converted back when the line is displayed.
                        edit.setClickEvent( new ClickEvent( ClickEvent.Action.SUGGEST_COMMAND, "edit line <" + index +"> ->" + s.replaceAll("§","&") ) );
                        edit.setHoverEvent( new HoverEvent( HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(sc.coloredString("&eClick Here to edit line: " +  index)).create() ) );
                    }
                    TextComponent delete = new TextComponent(sc.coloredString("&c&l[X]"));
                    // RUN_COMMAND sends this text when clicked, and receivedMessage recognises it
                    // by its "delete line <" prefix.
                    delete.setClickEvent( new ClickEvent( ClickEvent.Action.RUN_COMMAND, "delete line <" + index +">" ) );
                    delete.setHoverEvent( new HoverEvent( HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(sc.coloredString("&cClick here to delete the line: " +  index)).create() ) );

                    TextComponent down = new TextComponent(sc.coloredString("&a&l[↓]"));
                    down.setClickEvent( new ClickEvent( ClickEvent.Action.RUN_COMMAND, "down line <" + index +">" ) );
                    down.setHoverEvent( new HoverEvent( HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(sc.coloredString("&cClick here to go down the line: " +  index)).create() ) );

                    TextComponent up = new TextComponent(sc.coloredString("&a&l[↑]"));
                    up.setClickEvent( new ClickEvent( ClickEvent.Action.RUN_COMMAND, "up line <" + index +">" ) );
                    up.setHoverEvent( new HoverEvent( HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(sc.coloredString("&cClick here to go up the line: " +  index)).create() ) );

                    if(!type.equals("hide")){
                        line.addExtra(new TextComponent(" "));
                        line.addExtra(edit);
                    }
                    line.addExtra(new TextComponent(" "));
                    line.addExtra(delete);

                    line.addExtra(new TextComponent(" "));
                    line.addExtra(down);
                    line.addExtra(up);



                    player.spigot().sendMessage( line );

                    index++;
                }
            } else {
                player.sendMessage(sc.coloredString("&cEMPTY"));
            }
        }else {
            player.sendMessage(sc.coloredString("&cEMPTY"));
        }
        space(player);
        space(player);
        TextComponent options = new TextComponent(sc.coloredString("&7➤ Options: "));
        TextComponent finish = new TextComponent(sc.coloredString("&4&l[FINISH]"));
        // Sends "exit", which receivedMessage treats as the end of the list edit.
        finish.setClickEvent( new ClickEvent( ClickEvent.Action.RUN_COMMAND, "exit" ) );
        finish.setHoverEvent( new HoverEvent( HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(sc.coloredString("&4Click Here when you have finish to edit the " + type)).create() ) );
        options.addExtra(finish);


        if(type.equals("mmocoreconditions")){
            TextComponent text = new TextComponent(sc.coloredString("&2&lOr choose a profession to add"));
            options.addExtra(new TextComponent(" "));
            options.addExtra(text);
        }

        player.spigot().sendMessage( options );

        if(type.equals("mmocoreconditions")){
            List<TextComponent> toSend = new ArrayList<>();

            HashMap<String, String> professions = new HashMap<>();
            // Keyed by profession ID, so each profession gets one button that suggests
            // "id:{level}" for the player to complete.
            for(Profession p : MMOCore.plugin.professionManager.getAll()){
                professions.put(p.getId(), p.getId()+":{level}");
            }

            for (String id : professions.keySet()){
                TextComponent text = new TextComponent(sc.coloredString("&5&l[&d&l" + id + "&5&l]"));
                text.setClickEvent( new ClickEvent( ClickEvent.Action.SUGGEST_COMMAND, professions.get(id) ) );
                text.setHoverEvent( new HoverEvent( HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(sc.coloredString("&aAdd the profession: &e" + id)).create() ) );
                toSend.add(text);
            }

            // The hint is added as the last entry, so it is paired like a button by the loop
            // below.
            toSend.add(new TextComponent(sc.coloredString("&5&oReplace {level} by the level, exemple {level} -> 10")));
            // Send the buttons two per chat line
            for(int i =0; i<toSend.size();i++){
                // Each pass joins the entry and the one after it, then the extra i++ skips that
                // partner; e.g. 5 entries print as (0,1), (2,3), (4).
                TextComponent temp ;
                if(i+1 != toSend.size()) {
                    temp = toSend.get(i);
                    // addExtra changes the stored component itself, so toSend cannot be reused
                    // afterwards without the joined parts.
                    temp.addExtra("  ");
                    temp.addExtra(toSend.get(i+1));
                    i++;
                }else{
                    temp = toSend.get(i);
                }
                player.spigot().sendMessage(temp);
            }
            space(player);
        }



        if(type.equals("playercommands")){
            List<TextComponent> toSend = new ArrayList<>();

            // The key is the button label (keys with '&e&l' show highlighted) and the value is the
            // text placed in the chat box. Because this is a HashMap, buttons appear in hash
            // order, not insertion order.
            HashMap<String, String> mapCommands = new HashMap<>();
            mapCommands.put("&e&lDELAY","DELAY {amount}");
            mapCommands.put("&e&lDELAYTICK","DELAYTICK {amount}");
            mapCommands.put("SENDMESSAGE","SENDMESSAGE {message}");
            mapCommands.put("FLY ON","FLY ON");
            mapCommands.put("FLY OFF","FLY OFF");
            mapCommands.put("DAMAGE","DAMAGE {amount}");
            mapCommands.put("SUDO","SUDO");
            mapCommands.put("SUDOOP","SUDOOP");
            mapCommands.put("CONSOLE COMMAND","Just type your command here...");
            mapCommands.put("&e&lRANDOM RUN","RANDOM RUN: {amount}");
            mapCommands.put("&e&lNOTHING*","NOTHING*{amount}");
            mapCommands.put("&e&lRANDOM END","RANDOM END");
            mapCommands.put("BURN","BURN {timeinsecs}");

            for (String key : mapCommands.keySet()){
                TextComponent text = new TextComponent(sc.coloredString("&5&l[&d&l" + key + "&5&l]"));
                text.setClickEvent( new ClickEvent( ClickEvent.Action.SUGGEST_COMMAND, mapCommands.get(key) ) );
                text.setHoverEvent( new HoverEvent( HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(sc.coloredString("&aAdd the command: &e" + key)).create() ) );
                toSend.add(text);
            }

            toSend.add(new TextComponent(sc.coloredString("&5&oIf the commands contains {} remove it and replace by the value, exemple: {material} -> DIAMOND ")));
            // 13 commands plus the hint make 14 entries, so this prints 7 lines of two buttons.
            for(int i =0; i<toSend.size();i++){
                TextComponent temp ;
                if(i+1 != toSend.size()) {
                    temp = toSend.get(i);
                    temp.addExtra("  ");
                    temp.addExtra(toSend.get(i+1));
                    i++;
                }else{
                    temp = toSend.get(i);
                }
                player.spigot().sendMessage(temp);
            }
            space(player);
        }

        if(type.equals("entitycommands")){
            List<TextComponent> toSend = new ArrayList<>();

            HashMap<String, String> mapCommands = new HashMap<>();
            mapCommands.put("TELEPORT POSITION","TELEPORT POSITION {x} {y} {z}");
            mapCommands.put("TELEPORT ENTITY TO PLAYER","TELEPORT ENTITY TO PLAYER");
            mapCommands.put("TELEPORT PLAYER TO ENTITY","TELEPORT PLAYER TO ENTITY");
            mapCommands.put("KILL","KILL");
            mapCommands.put("CHANGETO","CHANGETO {entityType}");
            mapCommands.put("DROPITEM","DROPITEM {material} {quantity}");
            mapCommands.put("DROPEXECUTABLEITEM","DROPEXECUTABLEITEM {id} {quantity}");
            mapCommands.put("HEAL","HEAL {amount}");
            mapCommands.put("DAMAGE","DAMAGE {amount}");
            mapCommands.put("SETBABY","SETBABY");
            mapCommands.put("SETADULT","SETADULT");
            mapCommands.put("SETGLOW","SETGLOW");
            mapCommands.put("STRIKELIGHTNING","STRIKELIGHTNING");
            mapCommands.put("REMOVEGLOW","REMOVEGLOW");
            mapCommands.put("SETNAME","SETNAME {name}");
            mapCommands.put("BURN","BURN {timeinsecs}");
            mapCommands.put("&e&lRANDOM RUN","RANDOM RUN: {amount}");
            mapCommands.put("&e&lNOTHING*","NOTHING*{amount}");
            mapCommands.put("&e&lRANDOM END","RANDOM END");
            mapCommands.put("&e&lDELAY","DELAY {amount}");
            mapCommands.put("&e&lDELAYTICK","DELAYTICK {amount}");
            // With this entry there are 22 commands; plus the hint that makes 23 entries, printed
            // below as 11 pairs and one single line.
            mapCommands.put("&e&lPARTICLE","PARTICLE {type} {quantity} {offset} {speed}");

            for (String key : mapCommands.keySet()){
                TextComponent text = new TextComponent(sc.coloredString("&5&l[&d&l" + key + "&5&l]"));
                text.setClickEvent( new ClickEvent( ClickEvent.Action.SUGGEST_COMMAND, mapCommands.get(key) ) );
                text.setHoverEvent( new HoverEvent( HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(sc.coloredString("&aAdd the command: &e" + key)).create() ) );
                toSend.add(text);
            }

            toSend.add(new TextComponent(sc.coloredString("&5&oIf the commands contains {} remove it and replace by the value, exemple: {material} -> DIAMOND ")));
            for(int i =0; i<toSend.size();i++){
                TextComponent temp ;
                if(i+1 != toSend.size()) {
                    temp = toSend.get(i);
                    temp.addExtra("  ");
                    temp.addExtra(toSend.get(i+1));
                    i++;
                }else{
                    temp = toSend.get(i);
                }
                player.spigot().sendMessage(temp);
            }
            space(player);
        }



    }

    /**
     * Reads every field from the player's editor, writes the result through ConfigWriter and then
     * clears the player's editor. An editor must therefore exist for the player when this is
     * called.
     */
    public void saveResult(Player player, String resultID, boolean isMain){
        ResultEditor cResultEditor = this.cache.get(player);

        //Create the result with all necessary infos
        int chance = Integer.valueOf(cResultEditor.getActually(cResultEditor.getByName("Chance")));
        Result cResult = new Result(resultID, chance);

        cResult.setDelayOfTrade(this.cache.get(player).getDelayOfTrade());
        cResult.setCooldown(this.cache.get(player).getCooldown());
        cResult.setCooldownMsg(this.cache.get(player).getCooldownMsg());

        // Conditions are rebuilt from the item's lore after its first three lines, each decoloured
        // and parsed from "Profession: x Level: n" to x → n; a display containing "EMPTY" leaves
        // the professions unset.
        if(!cResultEditor.getActually(cResultEditor.getByName("MMOCORE conditions")).contains("EMPTY")) {
            List<String> lore = cResultEditor.getByName("MMOCORE conditions").getItemMeta().getLore();
            Map<String, Integer> professions = new HashMap<>();
            for (String str : lore.subList(3, lore.size())) {
                String deconvert = this.deconvertDisplayMMOCOREConditions(sc.decoloredString(str));
                professions.put(deconvert.split(":")[0], Integer.valueOf(deconvert.split(":")[1]));
            }
            cResult.setMMOCoreProfessions(professions);
        }

        cResult.setPlayerCommands(this.cache.get(player).getPlayerCommands());
        cResult.setPiglinCommands(this.cache.get(player).getPiglinCommands());
        cResult.setAcceptedWorlds(this.cache.get(player).getAcceptedWorlds());

        cResult.setRequiredObject(this.cache.get(player).getWhatIsRequired());

        // Only the field that matches the chosen required object is copied, so the result stores
        // one kind of requirement.
        if(cResult.getRequiredObject() == RequiredObject.REQUIRED_MATERIAL) cResult.setMaterial(this.cache.get(player).getMaterial());
        else if(cResult.getRequiredObject() == RequiredObject.REQUIRED_EXECUTABLEITEM) cResult.setRequiredEI(this.cache.get(player).getRequiredEI());
        else if(cResult.getRequiredObject() == RequiredObject.REQUIRED_MMOITEM) cResult.setRequiredMMOItem(this.cache.get(player).getRequiredMMOItem());

        ConfigWriter.saveResult(cResult);
        player.sendMessage(sc.coloredString("&a&l[ExecutableItems] &aYou have succesfully save the result: ") + resultID);
        // The editor is removed before the reload, so the player no longer has an open editor
        // afterwards and must start a new one to edit again.
        this.cache.remove(player);
        this.main.onReload(false);
        this.requestWriting.remove(player);
    }

    /**
     * The name is upper-cased first, so "gold_ingot" is accepted as GOLD_INGOT.
     */
    public boolean verifMaterial(String material){
        try{
            Material.valueOf(material.toUpperCase());
        }catch (IllegalArgumentException nfe){
            return false;
        }
        return true;
    }

    public String deconvertDisplayCommand(String str){
        // Returns everything after the first "Command: ", e.g. "Command: say hi" → "say hi".
        return str.split("Command: ")[1];
    }

    public String deconvertDisplayParticle(String str){
        // "Type: FLAME Amount: 10" → "FLAME:10"; all spaces are removed from both parts.
        String type = str.split("Type: ")[1].split("Amount:")[0].replaceAll(" ","");
        String amount = str.split("Amount: ")[1].replaceAll(" ","");
        return type+":"+amount;
    }

    public String deconvertDisplayEffect(String str){
        String type = str.split("Type: ")[1].split("Duration:")[0].replaceAll(" ","");
        // "Type: SPEED Duration: 20 Amplifier: 1" → "SPEED:20:1"; the duration must parse as an
        // int or this throws.
        int duration = Integer.valueOf(str.split("Duration: ")[1].split("Amplifier: ")[0].replaceAll(" ",""));
        String amplifier = str.split("Amplifier: ")[1].replaceAll(" ","");
        return type+":"+duration+":"+amplifier;
    }

    public String deconvertDisplayItem(String str){
        // "Material: DIAMOND Amount: 2" → "DIAMOND:2", the same form verifItem accepts.
        String type = str.split("Material: ")[1].split("Amount: ")[0].replaceAll(" ","");
        String amount = str.split("Amount: ")[1].replaceAll(" ","");
        return type+":"+amount;
    }

    public String deconvertDisplayExecutableItem(String str){
        // "ID: sword Amount: 3" → "sword:3".
        String id = str.split("ID: ")[1].split("Amount: ")[0].replaceAll(" ","");
        String amount = str.split("Amount: ")[1].replaceAll(" ","");
        return id+":"+amount;
    }

    public String deconvertDisplayMMOCOREConditions(String str){
        // "Profession: mining Level: 5" → "mining:5"; a string missing either label throws
        // ArrayIndexOutOfBoundsException.
        String profession = str.split("Profession: ")[1].split("Level: ")[0].replaceAll(" ","");
        String level = str.split("Level: ")[1].replaceAll(" ","");
        return profession+":"+level;
    }

    /**
     * True for empty text or text made only of ' ' characters; tabs and other whitespace count as
     * content.
     */
    public boolean isBlank(String str){
        if(str.isEmpty())return true;
        for (char c : str.toCharArray())
            if (!( c == ' '))
                return false;
        return true;
    }



    public HashMap<Player, String> getRequestWriting() {
        return requestWriting;
    }

    /**
     * Replaces the map itself, so callers still holding the old map no longer see this manager's
     * changes.
     */
    public void setRequestWriting(HashMap<Player, String> requestWriting) {
        this.requestWriting = requestWriting;
    }

    /**
     * When no instance exists a new one is built; its constructor stores itself, so later calls
     * return that same object.
     */
    public static ResultEditorManager getInstance() {
        if(instance == null){
            return new ResultEditorManager();
        }else{
            return instance;
        }
    }

    public HashMap<Player, ResultEditor> getCache() {
        return cache;
    }

    /**
     * Swaps in a new map; any editors held only in the old map are no longer found by the
     * handlers.
     */
    public void setCache(HashMap<Player, ResultEditor> cache) {
        this.cache = cache;
    }
}
