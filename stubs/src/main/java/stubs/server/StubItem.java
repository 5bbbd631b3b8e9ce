// Stand-in server: a dropped item entity holding a live stack; the server removes it once the stack is empty.
package stubs.server;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class StubItem extends StubEntity implements Item {
    private final ItemStack stack;

    public StubItem(StubWorld world, Location location, ItemStack stack) {
        super(world, EntityType.DROPPED_ITEM, location, UUID.randomUUID());
        this.stack = stack;
    }

    // The live stack: changing its amount changes the item in the world.
    @Override
    public ItemStack getItemStack() {
        return stack;
    }

    @Override
    public String getName() {
        return getCustomName() != null || StubServer.isEmpty(stack) ? super.getName() : titleCase(stack.getType().name());
    }
}
