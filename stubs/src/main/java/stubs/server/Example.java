// Stand-in server: the README's example, run by `mvn -q -pl stubs exec:java`.
// Loads the plug-in jar, Steve drops one gold ingot beside a piglin, the trade runs, then it prints Steve's messages and the items on the ground.
package stubs.server;

import java.io.File;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class Example {
    public static void main(String[] args) {
        File jar = new File(args.length > 0 ? args[0] : "plugin/target/CustomPiglinsTrades.jar");
        StubServer server = StubServer.start();
        StubWorld world = server.getWorld("world");
        server.loadPlugin(jar, new File("run/plugins"));

        StubPlayer steve = server.addPlayer("Steve", new Location(world, 0, 64, 0));
        world.spawnEntity(new Location(world, 1, 64, 0), EntityType.PIGLIN);
        server.dropItem(steve, new ItemStack(Material.GOLD_INGOT));
        server.tick(20 * 10);

        for (String message : steve.getMessages()) {
            System.out.println("Steve got: " + message);
        }
        for (Entity e : world.getEntities()) {
            if (e instanceof Item) {
                ItemStack stack = ((Item) e).getItemStack();
                System.out.println("On the ground: " + stack.getType() + " x" + stack.getAmount());
            }
        }
    }
}
