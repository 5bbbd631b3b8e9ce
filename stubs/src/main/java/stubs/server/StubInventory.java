// Stand-in server: a plain inventory of slots. getItem hands back the live stack; setItem stores a copy, as CraftBukkit does.
package stubs.server;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class StubInventory implements Inventory {

    /** The stand-in stacks every material to 64. */
    public static final int MAX_STACK = 64;

    private final InventoryType type;
    private final String title;
    private final ItemStack[] slots;

    public StubInventory(InventoryType type, int size, String title) {
        if (type == InventoryType.CHEST && (size < 9 || size > 54 || size % 9 != 0)) {
            throw new IllegalArgumentException("Size for custom inventory must be a multiple of 9 between 9 and 54 slots (got " + size + ")");
        }
        this.type = type;
        this.title = title;
        this.slots = new ItemStack[size];
    }

    /** No stack, AIR, or an amount of 0 or less: the server treats the slot as empty. */
    public static boolean isEmpty(ItemStack stack) {
        return stack == null || stack.getType() == Material.AIR || stack.getAmount() <= 0;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getSize() {
        return slots.length;
    }

    @Override
    public InventoryType getType() {
        return type;
    }

    @Override
    public ItemStack getItem(int index) {
        if (isEmpty(slots[index])) slots[index] = null;
        return slots[index];
    }

    @Override
    public void setItem(int index, ItemStack item) {
        slots[index] = isEmpty(item) ? null : item.clone();
    }

    /** Like CraftBukkit: fills similar stacks up to the limit, then empty slots; leftovers keep the caller's stack, shrunk. */
    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        if (items == null) throw new IllegalArgumentException("Items cannot be null");
        HashMap<Integer, ItemStack> leftover = new HashMap<Integer, ItemStack>();
        for (int i = 0; i < items.length; i++) {
            ItemStack item = items[i];
            if (item == null) throw new IllegalArgumentException("Item cannot be null");
            while (item.getAmount() > 0) {
                int partial = firstPartial(item);
                if (partial >= 0) {
                    ItemStack stack = slots[partial];
                    int moved = Math.min(item.getAmount(), MAX_STACK - stack.getAmount());
                    stack.setAmount(stack.getAmount() + moved);
                    item.setAmount(item.getAmount() - moved);
                    continue;
                }
                int free = firstEmpty();
                if (free < 0) {
                    leftover.put(i, item);
                    break;
                }
                ItemStack stack = item.clone();
                stack.setAmount(Math.min(item.getAmount(), MAX_STACK));
                slots[free] = stack;
                item.setAmount(item.getAmount() - stack.getAmount());
            }
        }
        return leftover;
    }

    /** Removes that many items similar to each stack; what could not be removed comes back, the caller's stack set to it. */
    @Override
    public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
        if (items == null) throw new IllegalArgumentException("Items cannot be null");
        HashMap<Integer, ItemStack> leftover = new HashMap<Integer, ItemStack>();
        for (int i = 0; i < items.length; i++) {
            ItemStack item = items[i];
            if (item == null) throw new IllegalArgumentException("Item cannot be null");
            int toDelete = item.getAmount();
            while (toDelete > 0) {
                int first = firstSimilar(item);
                if (first < 0) {
                    item.setAmount(toDelete);
                    leftover.put(i, item);
                    break;
                }
                ItemStack stack = slots[first];
                if (stack.getAmount() <= toDelete) {
                    toDelete -= stack.getAmount();
                    slots[first] = null;
                } else {
                    stack.setAmount(stack.getAmount() - toDelete);
                    toDelete = 0;
                }
            }
        }
        return leftover;
    }

    private int firstPartial(ItemStack item) {
        for (int i = 0; i < slots.length; i++) {
            ItemStack stack = getItem(i);
            if (stack != null && stack.getAmount() < MAX_STACK && stack.isSimilar(item)) return i;
        }
        return -1;
    }

    private int firstSimilar(ItemStack item) {
        for (int i = 0; i < slots.length; i++) {
            ItemStack stack = getItem(i);
            if (stack != null && stack.isSimilar(item)) return i;
        }
        return -1;
    }

    private int firstEmpty() {
        for (int i = 0; i < slots.length; i++) {
            if (getItem(i) == null) return i;
        }
        return -1;
    }

    /** The live stacks, null for empty slots. */
    @Override
    public ItemStack[] getContents() {
        ItemStack[] contents = new ItemStack[slots.length];
        for (int i = 0; i < slots.length; i++) contents[i] = getItem(i);
        return contents;
    }

    @Override
    public void clear() {
        for (int i = 0; i < slots.length; i++) slots[i] = null;
    }

    @Override
    public String toString() {
        return "StubInventory{" + type + ", " + title + "}";
    }
}
