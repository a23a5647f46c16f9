/*
 * Opens the warp menu when a player interacts while holding the configured watch item in the main
 * hand. The item counts only if both its material and its display name match the
 * "Icons.MagicWatch" and "Messages.MagicWatchName" config values. With the "warps.watch"
 * permission the player gets the menu, a sound and a flame effect. Without it they get a subtitle
 * message and a different sound.
 */
package cz.OBDEDEX.Warps.Events;

import com.connorlinfoot.titleapi.TitleAPI;

import cz.OBDEDEX.Warps.Core;
import cz.OBDEDEX.Warps.Inventory.Inv;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class WatchClick implements Listener {

    /**
     * The menu builder is created once per listener and reused for every click.
     */
    private Inv inv = new Inv();

    public WatchClick(JavaPlugin plugin)
    {
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void OnClick(PlayerInteractEvent e)
    {
        Player p = e.getPlayer();
        ItemStack i = p.getInventory().getItemInMainHand();
        // The material test comes first, so the item meta is only read once the type matches. An
        // empty hand fails here unless the configured material is air. The "" + prefix turns a
        // missing config value into the text "null", which valueOf rejects with an exception.
        if(i.getType() == Material.valueOf("" + Core.plugin.getConfig().getString("Icons.MagicWatch")) && i.getItemMeta().getDisplayName().equals(""+ Core.plugin.getConfig().getString("Messages.MagicWatchName")))
        {
            if (p.hasPermission("warps.watch"))
            {
                inv.mainInv(p);
                Location location = p.getLocation();
                p.playSound(location, Sound.valueOf(Core.plugin.getConfig().getString("Sounds.MenuOpenSound")), 1, 0);
                // The flame effect is played in the world at the player's location, so nearby
                // players also see it.
                location.getWorld().playEffect(location, Effect.MOBSPAWNER_FLAMES, 10000);
            }
            else
            {
                // The title is empty, so only the subtitle shows, with fade-in, stay and fade-out
                // set to 10, 40 and 20.
                TitleAPI.sendTitle(p, 10, 40, 20, "", "" + Core.plugin.getConfig().getString("Messages.NoPermissions"));
                Location location = p.getLocation();
                p.playSound(location, Sound.valueOf(Core.plugin.getConfig().getString("Sounds.NoPermissionsSound")), 1, 0);
            }
        }
    }
}
