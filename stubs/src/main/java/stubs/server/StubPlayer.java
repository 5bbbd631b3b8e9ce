// Stand-in server: an online player; keeps every message it is sent, in order (getMessages()).
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

import net.md_5.bungee.api.chat.BaseComponent;

public class StubPlayer extends StubLivingEntity implements Player {
    private final String name;
    private final List<String> messages = new ArrayList<String>();
    private final StubPlayerInventory inventory;
    private final EntityEquipment equipment;
    private boolean op;
    private boolean allowFlight;
    private boolean flying;
    private InventoryView openView;
    private final Player.Spigot spigot = new Player.Spigot() {
        @Override
        public void sendMessage(BaseComponent component) {
            messages.add(component.toLegacyText());
        }
    };

    public StubPlayer(StubWorld world, String name, Location location) {
        // Offline-mode UUID, as a server without authentication gives.
        super(world, EntityType.PLAYER, location, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
        this.name = name;
        this.inventory = new StubPlayerInventory();
        this.equipment = new EntityEquipment() {
            @Override
            public ItemStack getItemInMainHand() {
                return inventory.getItemInMainHand();
            }

            @Override
            public void setItemInMainHand(ItemStack item) {
                inventory.setItemInMainHand(item);
            }

            @Override
            public ItemStack getItemInOffHand() {
                return inventory.getItemInOffHand();
            }

            @Override
            public void setItemInOffHand(ItemStack item) {
                inventory.setItemInOffHand(item);
            }
        };
    }

    public List<String> getMessages() {
        return messages;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
    }

    @Override
    public boolean isOp() {
        return op;
    }

    @Override
    public void setOp(boolean value) {
        op = value;
    }

    @Override
    public boolean performCommand(String command) {
        return getServer().dispatchCommand(this, command);
    }

    @Override
    public void setAllowFlight(boolean flight) {
        if (!flight) {
            flying = false;
        }
        allowFlight = flight;
    }

    @Override
    public void setFlying(boolean value) {
        if (value && !allowFlight) {
            throw new IllegalArgumentException("Cannot make player fly if getAllowFlight() is false");
        }
        flying = value;
    }

    @Override
    public boolean isFlying() {
        return flying;
    }

    @Override
    public Player.Spigot spigot() {
        return spigot;
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    // A player's equipment is its inventory's hands.
    @Override
    public EntityEquipment getEquipment() {
        return equipment;
    }

    // The view's title is the one given to Bukkit.createInventory.
    @Override
    public InventoryView openInventory(Inventory top) {
        // Fires no InventoryOpenEvent and replaces any open view without an InventoryCloseEvent,
        // unlike a real server.
        String title = top instanceof StubInventory ? ((StubInventory) top).getTitle() : titleCase(top.getType().name());
        openView = new StubInventoryView(this, top, inventory, title);
        return openView;
    }

    // The open view, or null when none is open (Bukkit would return the player's crafting view).
    @Override
    public InventoryView getOpenInventory() {
        return openView;
    }

    /**
     * Fires no InventoryCloseEvent, unlike a real server.
     */
    @Override
    public void closeInventory() {
        openView = null;
    }

    // A player drops its whole inventory and stays online.
    @Override
    protected List<ItemStack> deathDrops() {
        List<ItemStack> drops = new ArrayList<ItemStack>();
        List<ItemStack> held = new ArrayList<ItemStack>(java.util.Arrays.asList(inventory.getContents()));
        held.add(inventory.getItemInOffHand());
        for (ItemStack stack : held) {
            if (!StubServer.isEmpty(stack)) {
                drops.add(stack.clone());
            }
        }
        inventory.clear();
        return drops;
    }

    @Override
    protected void afterDeath() {
    }
}
