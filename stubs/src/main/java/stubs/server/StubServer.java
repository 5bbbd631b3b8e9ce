// Stand-in server: worlds, players, plug-ins, commands, the tick clock, and event helpers.
// Each helper fires its event, then does what the real server does with the outcome.
package stubs.server;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Container;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;
import org.yaml.snakeyaml.Yaml;

public class StubServer implements Server {
    private final Logger logger = Logger.getLogger("Server");
    private final StubScheduler scheduler = new StubScheduler(logger);
    private final StubPluginManager pluginManager = new StubPluginManager(logger);
    private final StubConsoleSender console = new StubConsoleSender(logger);
    private final Map<String, StubWorld> worlds = new LinkedHashMap<String, StubWorld>();
    private final Map<String, StubPlayer> players = new LinkedHashMap<String, StubPlayer>();
    private final Map<String, PluginCommand> commandMap = new LinkedHashMap<String, PluginCommand>();
    private File pluginsFolder = new File("plugins");

    // Creates the server, makes it Bukkit's, and creates the world "world".
    public static StubServer start() {
        StubServer server = new StubServer();
        Bukkit.setServer(server);
        server.createWorld("world");
        return server;
    }

    public StubWorld createWorld(String name) {
        StubWorld world = worlds.get(name.toLowerCase());
        if (world == null) {
            world = new StubWorld(this, name);
            worlds.put(name.toLowerCase(), world);
        }
        return world;
    }

    // Reads plugin.yml through the loader, builds the main class, registers its commands, then onLoad and onEnable.
    public JavaPlugin loadPlugin(ClassLoader loader, File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        Map<?, ?> description;
        try (InputStream in = findResource(loader, "plugin.yml")) {
            if (in == null) {
                throw new IllegalArgumentException("plugin.yml not found");
            }
            description = (Map<?, ?>) new Yaml().load(in);
        } catch (IOException ex) {
            throw new IllegalArgumentException("Cannot read plugin.yml", ex);
        }
        String name = String.valueOf(description.get("name"));
        JavaPlugin plugin;
        try {
            Class<?> main = Class.forName(String.valueOf(description.get("main")), true, loader);
            plugin = main.asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException ex) {
            throw new IllegalArgumentException("Cannot load main class of " + name, ex);
        }
        Map<String, PluginCommand> commands = new LinkedHashMap<String, PluginCommand>();
        Object declared = description.get("commands");
        if (declared instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) declared).entrySet()) {
                PluginCommand command = new PluginCommand(String.valueOf(e.getKey()), plugin);
                Map<?, ?> props = e.getValue() instanceof Map ? (Map<?, ?>) e.getValue() : Collections.emptyMap();
                Object aliases = props.get("aliases");
                List<String> aliasList = new ArrayList<String>();
                if (aliases instanceof List) {
                    for (Object a : (List<?>) aliases) {
                        aliasList.add(String.valueOf(a));
                    }
                } else if (aliases != null) {
                    aliasList.add(String.valueOf(aliases));
                }
                command.setAliases(aliasList);
                if (props.get("usage") != null) {
                    command.setUsage(String.valueOf(props.get("usage")));
                }
                commands.put(command.getName().toLowerCase(), command);
                commandMap.put(command.getName().toLowerCase(), command);
                commandMap.put(name.toLowerCase() + ":" + command.getName().toLowerCase(), command);
                for (String alias : aliasList) {
                    if (!commandMap.containsKey(alias.toLowerCase())) {
                        commandMap.put(alias.toLowerCase(), command);
                    }
                }
            }
        }
        plugin.init(this, name, new File(pluginsFolder, name), loader, commands);
        pluginManager.addPlugin(plugin);
        try {
            plugin.onLoad();
        } catch (Throwable ex) {
            logger.log(Level.SEVERE, "Error occurred while loading " + name + " (Is it up to date?)", ex);
        }
        logger.info("Enabling " + name);
        try {
            plugin.setEnabled(true);
        } catch (Throwable ex) {
            logger.log(Level.SEVERE, "Error occurred while enabling " + name + " (Is it up to date?)", ex);
        }
        return plugin;
    }

    // Same, through a class loader over the jar (its parent is the stand-in's own loader).
    public JavaPlugin loadPlugin(File jar, File pluginsFolder) {
        if (!jar.isFile()) {
            throw new IllegalArgumentException("No plug-in jar at " + jar.getAbsolutePath());
        }
        try {
            return loadPlugin(new URLClassLoader(new URL[] {jar.toURI().toURL()}, StubServer.class.getClassLoader()), pluginsFolder);
        } catch (MalformedURLException ex) {
            throw new IllegalArgumentException(ex);
        }
    }

    private static InputStream findResource(ClassLoader loader, String name) throws IOException {
        URL url = loader instanceof URLClassLoader ? ((URLClassLoader) loader).findResource(name) : null;
        if (url == null) {
            url = loader.getResource(name);
        }
        return url == null ? null : url.openStream();
    }

    // Registers a present, enabled outside plug-in by name (ExecutableItems, MMOItems, MMOCore).
    public void addPlugin(String name) {
        pluginManager.addPlugin(new StubOutsidePlugin(this, name, new File(pluginsFolder, name)));
    }

    // Joins a player (not op) at the location.
    public StubPlayer addPlayer(String name, Location where) {
        StubWorld world = where.getWorld() != null ? (StubWorld) where.getWorld() : createWorld("world");
        // No login events or PlayerJoinEvent are fired, unlike a real server join.
        StubPlayer player = world.spawn(new StubPlayer(world, name, where));
        players.put(name.toLowerCase(), player);
        return player;
    }

    // Advances the clock tick by tick: due tasks run, then emptied item entities leave their worlds.
    public void tick(long ticks) {
        for (long i = 0; i < ticks; i++) {
            scheduler.heartbeat();
            for (StubWorld world : worlds.values()) {
                world.removeEmptyItems();
            }
        }
    }

    static boolean isEmpty(ItemStack stack) {
        return stack == null || stack.getType() == Material.AIR || stack.getAmount() <= 0;
    }

    // The player throws `stack` (held by the new item entity, at eye height less 0.3 like the real server).
    // Cancelled: the entity goes and its stack back into the player's inventory. Emptied: the entity goes.
    public PlayerDropItemEvent dropItem(Player p, ItemStack stack) {
        StubWorld world = (StubWorld) p.getWorld();
        StubItem item = world.spawn(new StubItem(world, p.getLocation().add(0, 1.32, 0), stack));
        PlayerDropItemEvent event = new PlayerDropItemEvent(p, item);
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            item.remove();
            if (!isEmpty(item.getItemStack())) {
                p.getInventory().addItem(item.getItemStack());
            }
        } else if (isEmpty(item.getItemStack())) {
            item.remove();
        }
        return event;
    }

    public PlayerInteractEntityEvent rightClick(Player p, Entity e, EquipmentSlot hand) {
        PlayerInteractEntityEvent event = new PlayerInteractEntityEvent(p, e, hand);
        pluginManager.callEvent(event);
        return event;
    }

    // Fires with one of the first non-empty slot's item; not cancelled, that one leaves the block and drops at it.
    // Returns null when the block is no container or holds nothing.
    public BlockDispenseEvent dispense(Block b) {
        BlockState state = b.getState();
        Inventory inv = state instanceof Container ? ((Container) state).getInventory() : null;
        if (inv == null) {
            return null;
        }
        // Takes the first non-empty slot, where a real dispenser picks a non-empty slot at random.
        int slot = 0;
        while (slot < inv.getSize() && isEmpty(inv.getItem(slot))) {
            slot++;
        }
        if (slot == inv.getSize()) {
            return null;
        }
        ItemStack stack = inv.getItem(slot);
        ItemStack one = stack.clone();
        one.setAmount(1);
        BlockDispenseEvent event = new BlockDispenseEvent(b, one, new Vector());
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            stack.setAmount(stack.getAmount() - 1);
            if (stack.getAmount() <= 0) {
                inv.setItem(slot, null);
            }
            // The item lands at the block's centre with no velocity, whereas a real dispenser
            // throws it out of its facing side.
            b.getWorld().dropItem(b.getLocation().add(0.5, 0.5, 0.5), event.getItem());
        }
        return event;
    }

    // Not cancelled: the item entity goes into the entity's main hand (a player's inventory).
    public EntityPickupItemEvent pickup(LivingEntity e, Item item) {
        EntityPickupItemEvent event = new EntityPickupItemEvent(e, item, 0);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            ItemStack stack = item.getItemStack();
            item.remove();
            // Leftovers that do not fit are lost here, while the real server leaves them on the
            // ground in the item entity. The event's remaining count is always 0.
            if (e instanceof HumanEntity) {
                ((HumanEntity) e).getInventory().addItem(stack);
            } else {
                e.getEquipment().setItemInMainHand(stack);
            }
        }
        return event;
    }

    // Not cancelled: each recipient (every online player) gets "<name> message".
    public AsyncPlayerChatEvent chat(Player p, String message) {
        Set<Player> recipients = new LinkedHashSet<Player>(players.values());
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(true, p, message, recipients);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            // The event's format and the player's display name are ignored, unlike the real
            // server, which builds the line with String.format(getFormat(), displayName, message).
            // The event is also fired on the calling thread although it is marked asynchronous.
            String line = "<" + p.getName() + "> " + event.getMessage();
            logger.info(line);
            for (Player r : event.getRecipients()) {
                r.sendMessage(line);
            }
        }
        return event;
    }

    // A click in the player's open view; null when nothing is open.
    public InventoryClickEvent click(Player p, int rawSlot, ClickType click) {
        InventoryView view = p.getOpenInventory();
        if (view == null) {
            return null;
        }
        // Only fires the event: nothing moves whether or not it is cancelled, unlike a real click.
        InventoryClickEvent event = new InventoryClickEvent(view, rawSlot, click);
        pluginManager.callEvent(event);
        return event;
    }

    public boolean command(CommandSender sender, String line) {
        return dispatchCommand(sender, line);
    }

    // The first word names a plug-in command or alias; a false result sends its usage, as Bukkit does.
    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String line = commandLine.startsWith("/") ? commandLine.substring(1) : commandLine;
        String[] parts = line.split(" ");
        String label = parts.length == 0 ? "" : parts[0].toLowerCase();
        PluginCommand command = commandMap.get(label);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        String[] args = Arrays.copyOfRange(parts, 1, parts.length);
        boolean success;
        try {
            if (!command.getPlugin().isEnabled()) {
                throw new IllegalStateException("Cannot execute command '" + label + "' in plugin " + command.getPlugin().getName() + " - plugin is disabled.");
            }
            // No permission test is made before running the executor, whereas Bukkit's
            // PluginCommand checks the command permission first and sends the permission message.
            success = command.getExecutor() != null && command.getExecutor().onCommand(sender, command, label, args);
        } catch (Throwable ex) {
            logger.log(Level.SEVERE, "Unhandled exception executing '" + commandLine + "' in " + command.getPlugin().getName(), ex);
            sender.sendMessage("\u00a7cAn internal error occurred while attempting to perform this command");
            return false;
        }
        if (!success && command.getUsage().length() > 0) {
            for (String usageLine : command.getUsage().replace("<command>", label).split("\n")) {
                sender.sendMessage(usageLine);
            }
        }
        return true;
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public StubScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public StubPluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public List<World> getWorlds() {
        return new ArrayList<World>(worlds.values());
    }

    @Override
    public StubWorld getWorld(String name) {
        return worlds.get(name.toLowerCase());
    }

    // Exact name (any case) first, else the online player whose name starts with it most closely.
    @Override
    public StubPlayer getPlayer(String name) {
        StubPlayer found = players.get(name.toLowerCase());
        if (found != null) {
            return found;
        }
        String lower = name.toLowerCase();
        int delta = Integer.MAX_VALUE;
        for (StubPlayer p : players.values()) {
            if (p.getName().toLowerCase().startsWith(lower) && p.getName().length() - lower.length() < delta) {
                found = p;
                delta = p.getName().length() - lower.length();
            }
        }
        return found;
    }

    @Override
    public StubConsoleSender getConsoleSender() {
        return console;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        if (size % 9 != 0) {
            throw new IllegalArgumentException("Chests must have a size that is a multiple of 9!");
        }
        return new StubInventory(InventoryType.CHEST, size, title);
    }
}
