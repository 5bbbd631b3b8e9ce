// Stand-in server: a block; DISPENSER and DROPPER blocks hold a live 9-slot inventory that getState() hands out.
package stubs.server;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Dispenser;
import org.bukkit.block.Dropper;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;

public class StubBlock implements Block {
    private final StubWorld world;
    private final int x;
    private final int y;
    private final int z;
    private Material type = Material.AIR;
    private Inventory inventory;

    public StubBlock(StubWorld world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    // A new dispenser or dropper starts with an empty inventory; other types hold none.
    @Override
    public void setType(Material type) {
        if (type == this.type) {
            return;
        }
        this.type = type;
        inventory = null;
        if (type == Material.DISPENSER || type == Material.DROPPER) {
            boolean dispenser = type == Material.DISPENSER;
            inventory = new StubInventory(dispenser ? InventoryType.DISPENSER : InventoryType.DROPPER, 9,
                    dispenser ? "Dispenser" : "Dropper");
        }
    }

    // The block's live inventory, null unless it is a dispenser or dropper.
    public Inventory getInventory() {
        return inventory;
    }

    @Override
    public StubWorld getWorld() {
        return world;
    }

    @Override
    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    @Override
    public BlockState getState() {
        // Each state reads this block's fields live, unlike Bukkit's snapshot states, so a later
        // setType changes what an older state's getInventory returns.
        if (type == Material.DISPENSER) {
            return new DispenserState();
        }
        if (type == Material.DROPPER) {
            return new DropperState();
        }
        return new State();
    }

    @Override
    public String toString() {
        return "StubBlock{" + world.getName() + "," + x + "," + y + "," + z + "," + type + "}";
    }

    // The block's state; a dispenser's or dropper's hands out the block's live inventory (Container.getInventory).
    class State implements BlockState {
        public Inventory getInventory() {
            return inventory;
        }
    }

    class DispenserState extends State implements Dispenser {
    }

    class DropperState extends State implements Dropper {
    }
}
