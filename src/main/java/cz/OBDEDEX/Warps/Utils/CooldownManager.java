/*
 * Counts a player's cooldown down once per second in the plugin's shared cooldown map, then
 * removes the entry.
 */
package cz.obdedex.Warps.Utils;

import cz.obdedex.Warps.Main;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class CooldownManager {
    private Main plugin;

    public CooldownManager(Main plugin) {
        this.plugin = plugin;
    }

    public void addCooldown(Player player, int cooldown){

        // Runs at once, then every 20 ticks.
        new BukkitRunnable(){
            int time = cooldown;
            @Override
            public void run(){
                if(time == cooldown) {
                    plugin.cooldown.put(player, cooldown);
                }

                // For cooldown 3, the map holds 2 right away, then 1 and 0, and the entry is
                // removed on the fourth run. A cooldown of 0 is removed at once.
                if(time > 0){
                    time--;
                    plugin.cooldown.put(player, time);
                }else{
                    plugin.cooldown.remove(player);
                    cancel();
                }
            }
        }.runTaskTimer(plugin, 0, 20);
    }
}
