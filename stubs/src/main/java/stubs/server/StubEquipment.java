// Stand-in server: a mob's hands. Getters hand back the live stacks (AIR stacks when empty); setters store copies, as CraftBukkit does.
package stubs.server;

import org.bukkit.Material;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;

public class StubEquipment implements EntityEquipment {

    private ItemStack mainHand;
    private ItemStack offHand;

    private static ItemStack live(ItemStack stack) {
        return StubInventory.isEmpty(stack) ? new ItemStack(Material.AIR) : stack;
    }

    private static ItemStack copy(ItemStack stack) {
        return StubInventory.isEmpty(stack) ? null : stack.clone();
    }

    @Override
    public ItemStack getItemInMainHand() {
        if (StubInventory.isEmpty(mainHand)) mainHand = null;
        return live(mainHand);
    }

    @Override
    public void setItemInMainHand(ItemStack item) {
        mainHand = copy(item);
    }

    @Override
    public ItemStack getItemInOffHand() {
        if (StubInventory.isEmpty(offHand)) offHand = null;
        return live(offHand);
    }

    @Override
    public void setItemInOffHand(ItemStack item) {
        offHand = copy(item);
    }
}
