/*
 * Builds and reads back a 36-slot inventory GUI for editing one trade result, where each option is
 * an item that stores its current value in its lore rather than in fields. One constructor fills
 * default values for a new result id, and the other copies every value out of an existing Result
 * through the update methods. Each updateX rewrites an item's lore and the matching getter parses
 * the same lore back. Single values sit after the "actually: " marker, and list values sit from
 * the fourth lore line onward. The compass item's lore holds the chosen RequiredObject, marked
 * with ➤, and the item in slot 9 is recreated to match that choice.
 */
package src.com.ssomar.CustomPiglinsTrades.Configs.Ingame.Results;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import src.com.ssomar.CustomPiglinsTrades.Configs.Ingame.GUI;
import src.com.ssomar.CustomPiglinsTrades.Configs.SsomarDev;
import src.com.ssomar.CustomPiglinsTrades.Results.RequiredObject;
import src.com.ssomar.CustomPiglinsTrades.Results.Result;

public class ResultEditor extends GUI {

    /**
     * Flag read and written only through isNewItem and setNewItem; neither constructor sets it, so
     * it starts false.
     */
    private boolean newResult;

    public ResultEditor(String id) {
        super("&8&lCPT Result Editor", 9 * 4);
        String premium = "";
        // When this check is true, the first lore line of most option items becomes a "Premium"
        // label instead of an empty string; either way that line keeps the "Click here to change"
        // text at index 1.
        if (SsomarDev.isLotOfWork()) {
            premium = "&7&oPremium";
        }

        this.createItem(Material.COMPASS, 1, 0, "&e&lWhat is required ?", false, false,
                "", "&aClick here to change");
        // Writes the selectable list into the compass lore and also places a gold-ingot item in
        // slot 9, which the next createItem for slot 9 then replaces.
        this.updateWhatIsRequired(RequiredObject.REQUIRED_MATERIAL);

        // Default values shown for a new result are chance 1, delay of trade 3 and cooldown 0; the
        // getters parse these texts back.
        this.createItem(Material.BELL, 1, 1, "&e&lChance", false, false,
                "", "&aClick here to change", "&7actually: &e1");

        this.createItem(Material.CLOCK, 1, 2, "&e&lDelayOfTrade", false, false,
                premium, "&aClick here to change", "&7actually: &e3", "&7&o-1 for the delayOfTrade in general config");

        this.createItem(Material.CLOCK, 1, 3, "&e&lCooldown", false, false,
                premium, "&aClick here to change", "&7actually: &e0");

        this.createItem(Material.BEACON, 1, 4, "&e&lMMOCORE conditions", false, false,
                premium, "&aClick here to change", "&7actually: &cEMPTY");

        this.createItem(Material.WRITABLE_BOOK, 1, 6, "&e&lPlayer commands", false, false,
                "", "&aClick here to change", "&7actually:", "&cEMPTY");

        this.createItem(Material.WRITABLE_BOOK, 1, 7, "&e&lPiglin commands", false, false,
                "", "&aClick here to change", "&7actually:", "&cEMPTY");

        this.createItem(Material.GOLD_INGOT, 1, 9, "&e&lRequired material", false, false,
                "", "&aClick here to change", "&7actually: &eGOLD_INGOT");

        this.createItem(Material.PAPER, 1, 12, "&e&lCooldownMsg", false, false,
        premium, "&aClick here to change", "&7actually: &4&l[CPT] &cYou are currently in cooldown, you can't trade with piglin ! (&6%cooldown% secs&c)");

        this.createItem(Material.GRASS, 1, 13, "&e&lAccepted worlds", false, false,
                premium, "&aClick here to change", "&7actually:", "&cEMPTY");

        // Slots 27 to 35 form the bottom row: back at 27, reset at 28, result id at 33 and create
        // at 35.
        this.createItem(Material.ORANGE_STAINED_GLASS_PANE, 1, 28, "&4&l✘ Reset", false, false,
                "", "&cClick here to reset", "&call options of this result");

        this.createItem(Material.RED_STAINED_GLASS_PANE, 1, 27, "&4&l◀ Back to general menu", false, false);

        this.createItem(Material.BOOK, 1, 33, "&2&l✚ &aRESULT ID:", false, false,
                "", "&7actually: &e"+id);

        this.createItem(Material.LIME_STAINED_GLASS_PANE, 1, 35, "&2&l✔ Create this result", false, false,
                "", "&aClick here to create this", "&aresult in the config.yml");

    }

    public ResultEditor(Result result) {
        super("&8&lCPT Result Editor", 9 * 4);
        String premium = "";
        if (SsomarDev.isLotOfWork()) {
            premium = "&7&oPremium";
        }
        this.createItem(Material.COMPASS, 1, 0, "&e&lWhat is required ?", false, false,
        premium, "&aClick here to change");
        // Each createItem below lays down the lore layout, and the update call after it replaces
        // the placeholder value with the one stored in the result.
        this.updateWhatIsRequired(result.getRequiredObject());

        this.createItem(Material.BELL, 1, 1, "&e&lChance", false, false,
        "", "&aClick here to change", "&7actually: &e1");
        this.updateChance(result.getChance());

        this.createItem(Material.CLOCK, 1, 2, "&e&lDelayOfTrade", false, false,
                premium, "&aClick here to change", "&7actually: &e3", "&7&o-1 for the delayOfTrade in general config");
        this.updateDelayOfTrade(result.getDelayOfTrade());

        this.createItem(Material.CLOCK, 1, 3, "&e&lCooldown", false, false,
                premium, "&aClick here to change", "&7actually: &e0");
        this.updateCooldown(result.getCooldown());

        this.createItem(Material.BEACON, 1, 4, "&e&lMMOCORE conditions", false, false,
                premium, "&aClick here to change", "&7actually: &cEMPTY");
        this.updateMMOCOREConditions(result.getMMOCoreProfessions());

        this.createItem(Material.WRITABLE_BOOK, 1, 6, "&e&lPlayer commands", false, false,
                "", "&aClick here to change", "&7actually:", "&cEMPTY");
        this.updatePlayerCommands(result.getPlayerCommands());

        this.createItem(Material.WRITABLE_BOOK, 1, 7, "&e&lPiglin commands", false, false,
                "", "&aClick here to change", "&7actually:", " &cEMPTY");
        this.updatePiglinCommands(result.getPiglinCommands());

        // Slot 9 is rebuilt here with the kind of item that matches the result's required object,
        // then filled with that object's saved value.
        if (result.getRequiredObject() == RequiredObject.REQUIRED_MATERIAL) {
            this.createItem(Material.GOLD_INGOT, 1, 9, "&e&lRequired material", false, false,
                    "", "&aClick here to change", "&7actually: &eGOLD_INGOT");
            this.updateMaterial(result.getMaterial());
        } else if (result.getRequiredObject() == RequiredObject.REQUIRED_EXECUTABLEITEM) {
            this.createItem(Material.DIAMOND, 1, 9, "&e&lRequired ExecutableItem", false, false,
                    premium, "&aClick here to change", "&7actually: &e");
            this.updateRequiredEI(result.getRequiredEI());
        } else if (result.getRequiredObject() == RequiredObject.REQUIRED_MMOITEM) {
            this.createItem(Material.EMERALD, 1, 9, "&e&lRequired MMOItem", false, false,
                    premium, "&aClick here to change", "&7actually: &e");
            this.updateRequiredMMOItem(result.getRequiredMMOItem());
        }

        this.createItem(Material.PAPER, 1, 12, "&e&lCooldownMsg", false, false,
                premium, "&aClick here to change", "&7actually: &e");
        this.updateCooldownMsg(result.getCooldownMsg());

        this.createItem(Material.GRASS, 1, 13, "&e&lAccepted worlds", false, false,
                premium, "&aClick here to change", "&7actually:", " &cEMPTY");
        this.updateAcceptedWorlds(result.getAcceptedWorlds());

        this.createItem(Material.ORANGE_STAINED_GLASS_PANE, 1, 28, "&4&l✘ Reset", false, false,
        "", "&cClick here to reset", "&call options of this result");


        this.createItem(Material.RED_STAINED_GLASS_PANE, 1, 27, "&4&l◀ Back to general menu", false, false);

        this.createItem(Material.BOOK, 1, 33, "&2&l✚ &aRESULT ID:", false, false,
        "", "&7actually: &e"+result.getId());

        this.createItem(Material.LIME_STAINED_GLASS_PANE, 1, 35, "&2&l✔ Save", false, false,
                "", "&aClick here to create this", "&aresult in the config.yml");

    }

    public String getResultID() {
        // Reads the id written after "actually: " on the book in slot 33; the argument is the
        // book's title without its color codes.
        return getActually(getByName("✚ RESULT ID:"));
    }

    /**
     * Advances the selection one step. It finds the ➤ line, takes the enum name after "➤ ", and
     * moves to getNext of that value. If no line is marked, it selects REQUIRED_MATERIAL itself
     * rather than the value after it.
     */
    public void changeWhatIsRequired() {
        RequiredObject object = RequiredObject.REQUIRED_MATERIAL;
        for (String s : getByName("What is required ?").getItemMeta().getLore()) {
            s = sc.decoloredString(s);
            if (s.contains("➤")) {
                object = RequiredObject.valueOf(s.split("➤ ")[1]).getNext();
                break;
            }
        }
        this.updateWhatIsRequired(object);
    }

    public void updateWhatIsRequired(RequiredObject object) {

        // In this mode any non-material choice is skipped by recursing on getNext until
        // REQUIRED_MATERIAL comes up, so only material can end up selected.
        if (SsomarDev.isLotOfWork() && object != RequiredObject.REQUIRED_MATERIAL) {
            this.updateWhatIsRequired(object.getNext());
            return;
        }

        // Resets slot 9 to the item type for the new choice with a fresh placeholder value. A
        // previously entered material or id is therefore discarded on every change.
        if (object == RequiredObject.REQUIRED_MATERIAL) {
            this.createItem(Material.GOLD_INGOT, 1, 9, "&e&lRequired material", false, false,
                    "", "&aClick here to change", "&7actually: &eGOLD_INGOT");
        } else if (object == RequiredObject.REQUIRED_EXECUTABLEITEM) {
            this.createItem(Material.DIAMOND, 1, 9, "&e&lRequired ExecutableItem", false, false,
                    "", "&aClick here to change", "&7actually: &cNONE");
        } else {
            this.createItem(Material.EMERALD, 1, 9, "&e&lRequired MMOItem", false, false,
                    "", "&aClick here to change", "&7actually: &cNONE");
        }


        ItemStack item = getByName("What is required ?");
        ItemMeta itemMeta = item.getItemMeta();

        // Keeps the two header lines and drops the old option list, so calling this repeatedly
        // never duplicates entries.
        List<String> lore = itemMeta.getLore().subList(0, 2);

        // Lists every enum value in declaration order. Only the selected one gets the ➤ marker
        // that changeWhatIsRequired and getWhatIsRequired search for.
        for (RequiredObject o : RequiredObject.values()) {
            if (object == o) {
                lore.add(sc.coloredString("&2➤ &a" + o));
            } else if (SsomarDev.isLotOfWork() && RequiredObject.getPremiumRequiredObject().contains(o)){
                lore.add(sc.coloredString("&6● &e" + o + " &7Premium"));
            } else {
                lore.add(sc.coloredString("&6● &e" + o));
            }
        }
        itemMeta.setLore(lore);

        item.setItemMeta(itemMeta);
    }

    public RequiredObject getWhatIsRequired() {
        for (String s : getByName("What is required ?").getItemMeta().getLore()) {
            if (s.contains("➤ ")) {
                // The marked line never carries " Premium", but stripping it keeps valueOf from
                // failing on such a suffix; returns null when no line is marked.
                return RequiredObject.valueOf(sc.decoloredString(s).replaceAll(" Premium", "").split("➤ ")[1]);
            }
        }
        return null;
    }

    public void updateMaterial(Material material) {
        ItemStack item = getByName("Required material");
        // The item's own type follows the material, so the slot icon shows the chosen material as
        // well as its name in the lore.
        item.setType(material);
        updateActually(item, "&e" + material.toString());
    }

    public Material getMaterial() {
        ItemStack item = getByName("Required material");
        try {
            // The name written by updateMaterial without its color code, for example "GOLD_INGOT",
            // parses back to the same constant. Any text valueOf rejects falls back to GOLD_INGOT
            // after printing the trace.
            return Material.valueOf(getActually(item));
        }catch (Exception e) {
            e.printStackTrace();
            return Material.GOLD_INGOT;
        }

    }

    public void updateRequiredEI(String requiredEI) {
        ItemStack item = getByName("Required ExecutableItem");
        updateActually(item, "&e" + requiredEI);
    }

    public String getRequiredEI() {
        ItemStack item = getByName("Required ExecutableItem");
        return getActually(item);
    }

    public void updateRequiredMMOItem(String requiredMMOItem) {
        ItemStack item = getByName("Required MMOItem");
        updateActually(item, "&e" + requiredMMOItem);
    }

    public String getRequiredMMOItem() {
        ItemStack item = getByName("Required MMOItem");
        return getActually(item);
    }

    public void updateChance(int chance) {
        ItemStack item = getByName("Chance");
        updateActually(item, "&e" + chance);
    }

    public int getChance() {
        ItemStack item = getByName("Chance");
        try {
            // A non-numeric value such as "BLANK" from getActually makes valueOf throw, and the
            // chance then falls back to 1.
            return Integer.valueOf(getActually(item));
        }catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
    }

    public void updateDelayOfTrade(int delayOfTrade) {
        ItemStack item = getByName("DelayOfTrade");
        updateActually(item, "&e" + delayOfTrade);
    }

    public int getDelayOfTrade() {
        ItemStack item = getByName("DelayOfTrade");
        try {
            // Parse failures fall back to 1 here as well, not to the default of 3 shown for a new
            // result.
            return Integer.valueOf(getActually(item));
        }catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
    }

    public void updateCooldown(int cooldown) {
        ItemStack item = getByName("Cooldown");
        updateActually(item, "&e" + cooldown);
    }

    public int getCooldown() {
        ItemStack item = getByName("Cooldown");
        // Parse failures fall back to 1.
        try {
            return Integer.valueOf(getActually(item));
        }catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
    }

    public void updateCooldownMsg(String cooldownMsg) {
        ItemStack item = getByName("CooldownMsg");
        // No "&e" prefix is added, so the message keeps its own color codes, which getCooldownMsg
        // later restores in & form.
        updateActually(item, cooldownMsg);
    }

    public String getCooldownMsg() {
        ItemStack item = getByName("CooldownMsg");
        try {
            // getActuallyWithColor throws when nothing follows "actually: ", and that case is
            // turned into an empty message here.
            return getActuallyWithColor(item);
        }catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public void updateMMOCOREConditions(Map<String, Integer> conditions) {
        ItemStack item = getByName("MMOCORE conditions");
        ItemMeta itemMeta = item.getItemMeta();

        List<String> lore;

        if (!conditions.isEmpty()) {
            // Keeps the two header lines, adds a bare "actually:" line, then one line per entry in
            // map iteration order; for example {mining=5} adds "Profession: mining Level: 5".
            lore = itemMeta.getLore().subList(0, 2);
            lore.add(sc.coloredString("&7actually: "));
            for (String profession : conditions.keySet()) {
                lore.add(sc.coloredString("&6Profession: &e" + profession + " &6Level: &e" + conditions.get(profession)));
            }
        }else {
            lore = itemMeta.getLore().subList(0, 2);
            lore.add(sc.coloredString("&7actually: &cEMPTY"));
        }
        itemMeta.setLore(lore);
        item.setItemMeta(itemMeta);
    }

    public void updateExecutableItems(Map<String, String> executableItems) {
        ItemStack item = getByName("ExecutableItems");
        ItemMeta itemMeta = item.getItemMeta();

        List<String> lore;

        if (!executableItems.isEmpty()) {
            lore = itemMeta.getLore().subList(0, 2);
            lore.add(sc.coloredString("&7actually: "));
            for (String id : executableItems.keySet()) {
                lore.add(sc.coloredString("&6ID: &e" + id + " &6Amount: &e" + executableItems.get(id)));
            }
        }else {
            lore = itemMeta.getLore().subList(0, 2);
            lore.add(sc.coloredString("&7actually: &cEMPTY"));
        }

        itemMeta.setLore(lore);
        item.setItemMeta(itemMeta);
    }

    /**
     * One lore line per stack. The amount comes from the amounts map when it holds that stack as a
     * key, otherwise from the stack's own amount.
     */
    public void updateItems(List<ItemStack> items, Map<ItemStack, String> amounts) {
        ItemStack item = getByName("Vanilla Items");
        ItemMeta itemMeta = item.getItemMeta();

        List<String> lore;

        if (!items.isEmpty()) {
            lore = itemMeta.getLore().subList(0, 2);
            lore.add(sc.coloredString("&7actually: "));
            for (ItemStack i :  items) {
                if (amounts.containsKey(i)) {
                    lore.add(sc.coloredString("&6Material: &e" + i.getType() + " &6Amount: &e" + amounts.get(i)));
                }else {
                    lore.add(sc.coloredString("&6Material: &e" + i.getType() + " &6Amount: &e" +  i.getAmount()));
                }
            }
        }else {
            lore = itemMeta.getLore().subList(0, 2);
            lore.add(sc.coloredString("&7actually: &cEMPTY"));
        }

        itemMeta.setLore(lore);
        item.setItemMeta(itemMeta);
    }

    /**
     * Colors each command in place, so the caller's list is changed as well as the lore.
     */
    public void updatePlayerCommands(List<String> commands) {

        for (int i = 0; i < commands.size(); i++) {
            commands.set(i, sc.coloredString(commands.get(i)));
        }

        ItemStack item = getByName("Player commands");
        ItemMeta itemMeta = item.getItemMeta();
        // Keeps the header lines plus the "actually:" line, so commands always start at index 3,
        // where getPlayerCommands reads them.
        List<String> lore = itemMeta.getLore().subList(0, 3);
        if (commands.isEmpty()) lore.add(sc.coloredString("&cEMPTY"));
        else lore.addAll(commands);
        itemMeta.setLore(lore);
        item.setItemMeta(itemMeta);
    }

    public List<String> getPlayerCommands(){
        ItemStack item = getByName("Player commands");
        ItemMeta itemMeta = item.getItemMeta();

        // Lines from index 3 on are the commands in their colored form. Any line containing
        // "EMPTY" makes the whole result an empty list, which includes a command whose text
        // contains that word.
        List<String> lore = itemMeta.getLore().subList(3, itemMeta.getLore().size());
        List<String> loreFinal = new ArrayList<>();
        for (String s : lore) {
            if (s.contains("EMPTY")) return new ArrayList<>();
            else {
                loreFinal.add(s);
            }
        }
        return loreFinal;
    }

    /**
     * Same layout as the command lists: worlds are colored in the caller's list and stored from
     * lore index 3, or a single EMPTY line when there are none.
     */
    public void updateAcceptedWorlds(List<String> worlds) {

        for (int i = 0; i < worlds.size(); i++) {
            worlds.set(i, sc.coloredString(worlds.get(i)));
        }

        ItemStack item = getByName("Accepted worlds");
        ItemMeta itemMeta = item.getItemMeta();
        List<String> lore = itemMeta.getLore().subList(0, 3);
        if (worlds.isEmpty()) lore.add(sc.coloredString("&cEMPTY"));
        else lore.addAll(worlds);
        itemMeta.setLore(lore);
        item.setItemMeta(itemMeta);
    }

    public List<String> getAcceptedWorlds(){
        ItemStack item = getByName("Accepted worlds");
        ItemMeta itemMeta = item.getItemMeta();

        // Reads worlds from index 3 on. A line containing "EMPTY" turns the result into an empty
        // list.
        List<String> lore = itemMeta.getLore().subList(3, itemMeta.getLore().size());
        List<String> loreFinal = new ArrayList<>();
        for (String s : lore) {
            if (s.contains("EMPTY")) return new ArrayList<>();
            else {
                loreFinal.add(s);
            }
        }
        return loreFinal;
    }

    /**
     * Same layout and in-place coloring as updatePlayerCommands, applied to the piglin commands
     * item.
     */
    public void updatePiglinCommands(List<String> commands) {

        for (int i = 0; i < commands.size(); i++) {
            commands.set(i, sc.coloredString(commands.get(i)));
        }

        ItemStack item = getByName("Piglin commands");
        ItemMeta itemMeta = item.getItemMeta();
        List<String> lore = itemMeta.getLore().subList(0, 3);
        if (commands.isEmpty()) lore.add(sc.coloredString("&cEMPTY"));
        else lore.addAll(commands);
        itemMeta.setLore(lore);
        item.setItemMeta(itemMeta);
    }

    public List<String> getPiglinCommands(){
        ItemStack item = getByName("Piglin commands");
        ItemMeta itemMeta = item.getItemMeta();

        // Any line containing "EMPTY" yields an empty list, as in getPlayerCommands.
        List<String> lore = itemMeta.getLore().subList(3, itemMeta.getLore().size());
        List<String> loreFinal = new ArrayList<>();
        for (String s : lore) {
            if (s.contains("EMPTY")) return new ArrayList<>();
            else {
                loreFinal.add(s);
            }
        }
        return loreFinal;
    }

    @Override
    public String getActually(ItemStack i) {
        for (String s : i.getItemMeta().getLore()) {
            if (sc.decoloredString(s).contains("actually: ")) {
                // When nothing follows the marker, Java's split drops the trailing empty piece and
                // the array has no index 1. For example "actually: " split on "actually: " has
                // length 0, and the method then returns "BLANK".
                try {
                    return sc.decoloredString(s).split("actually: ")[1];
                }catch (ArrayIndexOutOfBoundsException e) {
                    return sc.decoloredString("BLANK");
                }

            }
        }
        return null;
    }

    @Override
    public String getActuallyWithColor(ItemStack i) {
        for (String s : i.getItemMeta().getLore()) {
            if (sc.decoloredString(s).contains("actually: ")) {
                // Turns § codes back into & before splitting, so the value round-trips through
                // updateActually with its colors. Unlike getActually this has no catch, and an
                // empty value throws.
                return s.replaceAll("§", "&").split("actually: ")[1];
            }
        }
        return null;
    }

    @Override
    public void updateActually(ItemStack i, String actually) {
        ItemMeta itemMeta = i.getItemMeta();
        List<String> lore = itemMeta.getLore();
        int ligne = 0;
        for (String s : lore) {
            if (sc.decoloredString(s).contains("actually:")) break;
            ligne++;
        }
        lore.set(ligne , sc.coloredString("&7actually: " + actually));
        itemMeta.setLore(lore);
        i.setItemMeta(itemMeta);
    }

    public boolean isNewItem() {
        return newResult;
    }

    public void setNewItem(boolean newResult) {
        this.newResult = newResult;
    }

    /**
     * Only the space character counts as blank, so a string holding a tab returns false; an empty
     * string returns true.
     */
    public boolean isBlank(String s) {
        if (s.isEmpty()) return true;
        for (char c : s.toCharArray()) {
            if (c != ' ') return false;
        }
        return true;
    }
}
