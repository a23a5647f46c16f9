// Stand-in for the Bukkit API of a Minecraft server, written from the plug-in's calls.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

    private long delay;
    private long period;

    /** Runs the task after delay ticks, then every period ticks, until cancel(). */
    public void runTaskTimer(Plugin plugin, long delay, long period) {
        this.delay = delay;
        this.period = period;
        Bukkit.getScheduler().tasks.add(this);
    }

    public void cancel() {
        Bukkit.getScheduler().tasks.remove(this);
    }

    boolean due() {
        if (delay-- > 0) {
            return false;
        }
        delay = period - 1;
        return true;
    }
}
