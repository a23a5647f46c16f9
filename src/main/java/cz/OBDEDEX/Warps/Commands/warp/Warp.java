/*
 * Handles the warp command for players: with no argument it opens the warps menu, and with one
 * warp name it teleports the player to that warp, stored under "warps" in the plugin's data
 * config. Messages come from the messages config with & turned into § color codes, and refusals to
 * players appear as a subtitle with the configured Error sound. A teleport passes the location and
 * countdown to Teleport.beginTeleportation and then registers a cooldown, so the plugin's
 * ongoingTeleportation set and cooldown map gate later uses of the command.
 */
package cz.obdedex.Warps.Commands.warp;

import cz.obdedex.Warps.Main;
import cz.obdedex.Warps.Utils.Teleport;
import cz.obdedex.Warps.Utils.Title;

import javax.annotation.Nonnull;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class Warp implements CommandExecutor {

    /**
     * Shared plugin instance that gives access to the data, messages and sounds configs, the
     * ongoing-teleport set, the cooldown map, the cooldown manager and the GUI.
     */
    private Main plugin;

    public Warp(Main plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(@Nonnull CommandSender sender, @Nonnull Command cmd, @Nonnull String label, @Nonnull String[] args) {
        // Checks if the sender is player
        if (!(sender instanceof Player)) {
            // Non-player senders get a plain chat message, because titles and sounds need a
            // Player.
            sender.sendMessage(plugin.messages.ymlConfig.getString("NotPlayer").replace("&", "§"));
            return true;
        }
        Player player = (Player) sender;
        // Checks if player has "warps.warp" permission
        if (!player.hasPermission("warps.warp")) {
            Title.send(player, 10, 40, 10, "", plugin.messages.ymlConfig.getString("NoPermissions").replace("&", "§"));
            // Sound.valueOf needs the configured name to match a Sound constant exactly, otherwise
            // it throws IllegalArgumentException.
            player.playSound(player.getLocation(), Sound.valueOf(plugin.sounds.ymlConfig.getString("Error")), 1, 1);
            return true;
        }
        // Checks if there are more than 1 args
        if (args.length > 1) {
            Title.send(player, 10, 40, 10, "", plugin.messages.ymlConfig.getString("Commands.Warp.Usage").replace("&", "§"));
            player.playSound(player.getLocation(), Sound.valueOf(plugin.sounds.ymlConfig.getString("Error")), 1, 1);
            return true;
        }
        ConfigurationSection cs = plugin.data.ymlConfig.getConfigurationSection("warps");
        if (cs != null) {
            // Checks if there are no warps
            if (cs.getKeys(false).size() == 0) {
                Title.send(player, 10, 40, 10, "", plugin.messages.ymlConfig.getString("Commands.Warp.NoWarps").replace("&", "§"));
                player.playSound(player.getLocation(), Sound.valueOf(plugin.sounds.ymlConfig.getString("Error")), 1, 1);
                return true;
            }
            // Checks if there are only args[0]
            if (args.length == 1) {
                // Checks if args[0] is warp
                if (!plugin.data.ymlConfig.contains("warps." + args[0])) {
                    Title.send(player, 10, 40, 10, "", plugin.messages.ymlConfig.getString("Commands.Warp.NoWarp").replace("&", "§"));
                    player.playSound(player.getLocation(), Sound.valueOf(plugin.sounds.ymlConfig.getString("Error")), 1, 1);
                    return true;
                }
                // Checks if player has ongoing teleportation
                if (plugin.ongoingTeleportation.contains(player)) {
                    Title.send(player, 10, 40, 10, "", plugin.messages.ymlConfig.getString("Commands.Warp.OngoingTeleportation").replace("&", "§"));
                    player.playSound(player.getLocation(), Sound.valueOf(plugin.sounds.ymlConfig.getString("Error")), 1, 1);
                    return true;
                }
                // Check if player has cooldown
                if (plugin.cooldown.containsKey(player)) {
                    // %cooldown% is filled with the value stored for this player in the cooldown
                    // map before the color codes are converted.
                    Title.send(player, 10, 40, 10, "", plugin.messages.ymlConfig.getString("Commands.Warp.Cooldown").replace("%cooldown%", String.valueOf(plugin.cooldown.get(player))).replace("&", "§"));
                    player.playSound(player.getLocation(), Sound.valueOf(plugin.sounds.ymlConfig.getString("Error")), 1, 1);
                    return true;
                }
                // Check if warp need permission to use
                if (plugin.data.ymlConfig.getBoolean("warps." + args[0] + ".needsPermission") && !player.hasPermission("warps.usewarp." + args[0].toLowerCase())) {
                    Title.send(player, 10, 40, 10, "", plugin.messages.ymlConfig.getString("NoPermissions").replace("&", "§"));
                    player.playSound(player.getLocation(), Sound.valueOf(plugin.sounds.ymlConfig.getString("Error")), 1, 1);
                    return true;
                }
                // Getting values
                float x = (float) plugin.data.ymlConfig.getDouble("warps." + args[0] + ".x");
                float y = (float) plugin.data.ymlConfig.getDouble("warps." + args[0] + ".y");
                float z = (float) plugin.data.ymlConfig.getDouble("warps." + args[0] + ".z");
                float yaw = (float) plugin.data.ymlConfig.getDouble("warps." + args[0] + ".yaw");
                float pitch = (float) plugin.data.ymlConfig.getDouble("warps." + args[0] + ".pitch");
                String worldName = plugin.data.ymlConfig.getString("warps." + args[0] + ".world");
                World world = Bukkit.getWorld(worldName);
                Location teleportLoc = new Location(world, x, y, z, yaw, pitch);
                // getInt returns 0 when the key is missing, which means no countdown or no
                // cooldown.
                int countdown = plugin.getConfig().getInt("Countdowns.Warp");
                int cooldown = plugin.getConfig().getInt("Cooldowns.Warp");
                // Bypass checks
                if (player.hasPermission("warps.bypass.countdown"))
                    countdown = 0;
                if (player.hasPermission("warps.bypass.cooldown"))
                    cooldown = 0;
                // Starting the teleportment and adding cooldown
                Teleport.beginTeleportation(plugin, player, teleportLoc, countdown);
                // The cooldown is registered as soon as the teleport starts, not when it
                // completes.
                plugin.cooldownManager.addCooldown(player, cooldown);
                return true;
            } else { // Else open GUI menu
                // Zero is passed as the first menu page.
                plugin.gui.WarpsGUI(player, 0);
                return true;
            }
        } else {
            // A missing "warps" section is reported the same way as an empty one.
            Title.send(player, 10, 40, 10, "", plugin.messages.ymlConfig.getString("Commands.Warp.NoWarps").replace("&", "§"));
            player.playSound(player.getLocation(), Sound.valueOf(plugin.sounds.ymlConfig.getString("Error")), 1, 1);
            return true;
        }
    }
}
