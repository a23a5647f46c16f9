/*
 * Handles the home command in two modes. With no argument it opens the homes menu at page 0. With
 * one home name it reads that home's stored position from the data file, hands it to Teleport with
 * a countdown, then registers a cooldown. It reads the plugin's shared ongoingTeleportation list
 * and cooldown map and refuses a new teleport while the player is in either. Every rejection shows
 * a configured message and plays the Error sound.
 */
package cz.obdedex.Warps.Commands.home;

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
import org.bukkit.entity.Player;

public class Home implements CommandExecutor {

    private Main plugin;

    public Home(Main plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(@Nonnull CommandSender sender, @Nonnull Command command, @Nonnull String label, @Nonnull String[] args) {

        if (!(sender instanceof Player)) {
            sender.sendMessage(plugin.messages.ymlConfig.getString("NotPlayer").replace("&", "§"));
            return true;
        }

        Player player = (Player) sender;

        if (!player.hasPermission("warps.home")) {
            Title.send(player, 10, 40, 10, "", plugin.messages.ymlConfig.getString("NoPermissions").replace("&", "§"));
            player.playSound(player.getLocation(), Sound.valueOf(plugin.sounds.ymlConfig.getString("Error")), 1, 1);
            return true;
        }

        if (args.length > 1) {
            Title.send(player, 10, 40, 10, "", plugin.messages.ymlConfig.getString("Commands.Home.Usage").replace("&", "§"));
            player.playSound(player.getLocation(), Sound.valueOf(plugin.sounds.ymlConfig.getString("Error")), 1, 1);
            return true;
        }

        // This is checked before the argument is used, so a player with no homes section gets
        // NoHomes even when they typed a name. RemoveHome deletes the section once its last home
        // goes, which makes this branch fire.
        if (!plugin.data.ymlConfig.contains("homes." + player.getUniqueId())) {
            Title.send(player, 10, 40, 10, "", plugin.messages.ymlConfig.getString("Commands.Home.NoHomes").replace("&", "§"));
            player.playSound(player.getLocation(), Sound.valueOf(plugin.sounds.ymlConfig.getString("Error")), 1, 1);
            return true;
        }

        if (args.length == 1) {

            if (!plugin.data.ymlConfig.contains("homes." + player.getUniqueId() + "." + args[0])) {
                Title.send(player, 10, 40, 10, "", plugin.messages.ymlConfig.getString("Commands.Home.NoHome").replace("&", "§"));
                player.playSound(player.getLocation(), Sound.valueOf(plugin.sounds.ymlConfig.getString("Error")), 1, 1);
                return true;
            }

            if (plugin.ongoingTeleportation.contains(player)) {
                Title.send(player, 10, 40, 10, "", plugin.messages.ymlConfig.getString("Commands.Home.OngoingTeleportation").replace("&", "§"));
                player.playSound(player.getLocation(), Sound.valueOf(plugin.sounds.ymlConfig.getString("Error")), 1, 1);
                return true;
            }

            // Any key present in the cooldown map blocks the teleport, and its stored value
            // replaces %cooldown% in the message; a stored 12 yields text with 12 where the
            // placeholder stood.
            if (plugin.cooldown.containsKey(player)) {
                Title.send(player, 10, 40, 10, "", plugin.messages.ymlConfig.getString("Commands.Home.Cooldown").replace("%cooldown%", String.valueOf(plugin.cooldown.get(player))).replace("&", "§"));
                player.playSound(player.getLocation(), Sound.valueOf(plugin.sounds.ymlConfig.getString("Error")), 1, 1);
                return true;
            }

            // Coordinates are read back with getDouble and narrowed to float, matching how SetHome
            // writes them.
            float x = (float) plugin.data.ymlConfig.getDouble("homes." + player.getUniqueId() + "." + args[0] + ".x");
            float y = (float) plugin.data.ymlConfig.getDouble("homes." + player.getUniqueId() + "." + args[0] + ".y");
            float z = (float) plugin.data.ymlConfig.getDouble("homes." + player.getUniqueId() + "." + args[0] + ".z");
            float yaw = (float) plugin.data.ymlConfig.getDouble("homes." + player.getUniqueId() + "." + args[0] + ".yaw");
            float pitch = (float) plugin.data.ymlConfig.getDouble("homes." + player.getUniqueId() + "." + args[0] + ".pitch");
            String worldName = plugin.data.ymlConfig.getString("homes." + player.getUniqueId() + "." + args[0] + ".world");
            // Bukkit.getWorld returns null when no loaded world has the stored name.
            World world = Bukkit.getWorld(worldName);

            Location location = new Location(world, x, y, z, yaw, pitch);

            int countdown = plugin.getConfig().getInt("Countdowns.Home");
            int cooldown = plugin.getConfig().getInt("Cooldowns.Home");

            // Bypass permissions zero the configured values; for example, a Countdowns.Home of 5
            // becomes 0 for a holder of warps.bypass.countdown.
            if (player.hasPermission("warps.bypass.countdown")) {
                countdown = 0;
            }

            if (player.hasPermission("warps.bypass.cooldown")) {
                cooldown = 0;
            }

            // The cooldown is registered in this same call, right after the teleport is started.
            Teleport.beginTeleportation(plugin, player, location, countdown);
            plugin.cooldownManager.addCooldown(player, cooldown);

            return true;
        } else {
            plugin.gui.HomesGUI(player, 0);
            return true;
        }
    }
}
