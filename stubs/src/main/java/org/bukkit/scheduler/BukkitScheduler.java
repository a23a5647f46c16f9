// Stand-in for the Bukkit API of a Minecraft server, written from the plug-in's calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

public class BukkitScheduler {

    final List<BukkitRunnable> tasks = new ArrayList<>();

    /** One server tick: a twentieth of a second. */
    public void tick() {
        for (BukkitRunnable task : new ArrayList<>(tasks)) {
            if (tasks.contains(task) && task.due()) {
                task.run();
            }
        }
    }
}
