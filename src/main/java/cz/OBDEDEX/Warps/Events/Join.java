/*
 * Gives a joining player a named item when the config key "watch" is on, and plays a sound. The
 * item's material and display name come from the config keys "Icons.MagicWatch" and
 * "Messages.MagicWatchName", the same keys the click handler checks.
 */
package cz.OBDEDEX.Warps.Events;

import cz.OBDEDEX.Warps.Core;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Join implements Listener {

    public Join(JavaPlugin plugin)
    {
        // Registers this listener at construction, so creating it is enough to start handling
        // joins.
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void OnJoin(PlayerJoinEvent e)
    {
        Player p = e.getPlayer();
        if(Core.plugin.getConfig().getBoolean("watch"))
        {
            ItemStack clock = new ItemStack(Material.valueOf("" + Core.plugin.getConfig().getString("Icons.MagicWatch")));
            ItemMeta clockmeta = clock.getItemMeta();
            clockmeta.setDisplayName("" + Core.plugin.getConfig().getString("Messages.MagicWatchName"));
            clock.setItemMeta(clockmeta);
            // The inventory is only added to when it lacks an exactly matching stack, so a player
            // who already holds the watch doesn't get another.
            if (!p.getInventory().contains(clock, 1))
            {
                p.getInventory().addItem(clock);
            }
            Location location = p.getLocation();
            // The sound plays on every join while "watch" is on, even if no item was added.
            p.playSound(location, Sound.valueOf(Core.plugin.getConfig().getString("Sounds.MagicWatchToggleSound")), 1, 0);
        }
    }
}
