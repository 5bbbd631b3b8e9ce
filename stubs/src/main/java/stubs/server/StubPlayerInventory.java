// Stand-in server: a player's inventory, 36 storage slots (held slot 0) plus a separate off-hand slot.
package stubs.server;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StubPlayerInventory extends StubInventory implements PlayerInventory {

    private ItemStack offHand;

    public StubPlayerInventory() {
        super(InventoryType.PLAYER, 36, "Player");
    }

    /** The live stack in the held slot; an AIR stack (not stored) when the slot is empty. */
    @Override
    public ItemStack getItemInMainHand() {
        ItemStack stack = getItem(getHeldItemSlot());
        return stack != null ? stack : new ItemStack(Material.AIR);
    }

    @Override
    public void setItemInMainHand(ItemStack item) {
        setItem(getHeldItemSlot(), item);
    }

    @Override
    public ItemStack getItemInOffHand() {
        if (isEmpty(offHand)) offHand = null;
        return offHand != null ? offHand : new ItemStack(Material.AIR);
    }

    @Override
    public void setItemInOffHand(ItemStack item) {
        offHand = isEmpty(item) ? null : item.clone();
    }

    @Override
    public int getHeldItemSlot() {
        // Always 0 here; the real inventory reports the selected hotbar slot, 0 to 8.
        return 0;
    }

    @Override
    public void clear() {
        super.clear();
        offHand = null;
    }
}
