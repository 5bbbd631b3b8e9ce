// Stand-in server: the scheduler; tasks run when StubServer.tick advances the clock to their tick.
package stubs.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class StubScheduler implements BukkitScheduler {
    private final Logger logger;
    private final List<Task> pending = new ArrayList<Task>();
    private long currentTick;
    private int nextId = 1;

    private static final class Task implements BukkitTask {
        private final int id;
        private final Plugin owner;
        private final Runnable runnable;
        private final long nextRun;

        Task(int id, Plugin owner, Runnable runnable, long nextRun) {
            this.id = id;
            this.owner = owner;
            this.runnable = runnable;
            this.nextRun = nextRun;
        }

        @Override
        public int getTaskId() {
            return id;
        }
    }

    public StubScheduler(Logger logger) {
        this.logger = logger;
    }

    @Override
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        return runTaskLater(plugin, task, delay).getTaskId();
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return runTaskLater(plugin, task, 0);
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        if (plugin == null) {
            throw new IllegalArgumentException("Plugin cannot be null");
        }
        if (task == null) {
            throw new IllegalArgumentException("Task cannot be null");
        }
        // A disabled plug-in can schedule here, and its task is only skipped when due, whereas
        // Bukkit's scheduler throws IllegalPluginAccessException at scheduling time.
        Task t = new Task(nextId++, plugin, task, currentTick + Math.max(0, delay));
        pending.add(t);
        return t;
    }

    // One server tick: runs the tasks due by now in (due tick, id) order. Tasks added meanwhile wait for the next tick,
    // so runTask and a delay of 0 run at the next tick.
    void heartbeat() {
        currentTick++;
        List<Task> due = new ArrayList<Task>();
        for (Task t : pending) {
            if (t.nextRun <= currentTick) {
                due.add(t);
            }
        }
        pending.removeAll(due);
        Collections.sort(due, new Comparator<Task>() {
            @Override
            public int compare(Task a, Task b) {
                return a.nextRun != b.nextRun ? Long.compare(a.nextRun, b.nextRun) : Integer.compare(a.id, b.id);
            }
        });
        for (Task t : due) {
            if (!t.owner.isEnabled()) {
                continue;
            }
            try {
                t.runnable.run();
            } catch (Throwable ex) {
                logger.log(Level.WARNING, "Task #" + t.id + " for " + t.owner.getName() + " generated an exception", ex);
            }
        }
    }
}
