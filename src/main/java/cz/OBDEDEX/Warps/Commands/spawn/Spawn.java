/*
 * Starts a teleport to the saved spawn after checking that there are no arguments, that a spawn
 * exists, that no teleport is pending and that the player is not in the shared cooldown map. It
 * rebuilds a Location from the stored fields and reads the countdown and cooldown lengths from the
 * main config, setting each to zero for holders of the matching bypass permission. It then hands
 * off to Teleport.beginTeleportation and registers the cooldown.
 */
package cz.obdedex.Warps.Commands.spawn;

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

public class Spawn implements CommandExecutor {

	private Main plugin;
	
	public Spawn(Main plugin) {
		this.plugin = plugin;
	}
	
    public boolean onCommand(@Nonnull CommandSender sender, @Nonnull Command command, @Nonnull String label,
                             @Nonnull String[] args) {
    	
		if (!(sender instanceof Player)) {
			sender.sendMessage(plugin.messages.ymlConfig.getString("NotPlayer").replace("&", "§"));
			return true;
		}
		
		Player player = (Player) sender;
		if (args.length > 0) {
			
			Title.send(player, 10, 40, 10, "", plugin.messages.ymlConfig.getString("Commands.Spawn.Usage").replace("&", "§"));
			player.playSound(player.getLocation(), Sound.valueOf(plugin.sounds.ymlConfig.getString("Error")), 1, 1);
			return true;
			
		}
		
		if(!plugin.data.ymlConfig.contains("spawn")) {
			Title.send(player, 10, 40, 10, "", plugin.messages.ymlConfig.getString("Commands.Spawn.NoSpawn").replace("&", "§"));
			player.playSound(player.getLocation(), Sound.valueOf(plugin.sounds.ymlConfig.getString("Error")), 1, 1);
			return true;
		}
		
		// A second request is refused while one is pending. TpCancel is the command in these files
		// that removes the player from this collection.
		if(plugin.ongoingTeleportation.contains(player)) {
			Title.send(player, 10, 40, 10, "", plugin.messages.ymlConfig.getString("Commands.Spawn.OngoingTeleportation").replace("&", "§"));
			player.playSound(player.getLocation(), Sound.valueOf(plugin.sounds.ymlConfig.getString("Error")), 1, 1);
			return true;
		}
		
		// The value shown for %cooldown% comes straight from the map and is substituted before the
		// & to § colour conversion.
		if(plugin.cooldown.containsKey(player)) {
			Title.send(player, 10, 40, 10, "", plugin.messages.ymlConfig.getString("Commands.Spawn.Cooldown").replace("%cooldown%", String.valueOf(plugin.cooldown.get(player))).replace("&", "§"));
			player.playSound(player.getLocation(), Sound.valueOf(plugin.sounds.ymlConfig.getString("Error")), 1, 1);
			return true;
		}
		
		// getDouble returns 0 for a missing key, so an incomplete spawn section yields zero
		// coordinates rather than an error.
		float x = (float) plugin.data.ymlConfig.getDouble("spawn.x");
		float y = (float) plugin.data.ymlConfig.getDouble("spawn.y");
		float z = (float) plugin.data.ymlConfig.getDouble("spawn.z");
		float yaw = (float) plugin.data.ymlConfig.getDouble("spawn.yaw");
		float pitch = (float) plugin.data.ymlConfig.getDouble("spawn.pitch");
		String worldName = plugin.data.ymlConfig.getString("spawn.world");
		// Bukkit.getWorld returns null if no world by that name is loaded, and the Location is
		// then built with a null world.
		World world = Bukkit.getWorld(worldName);

		Location location = new Location(world, x, y, z, yaw, pitch);
		int countdown = plugin.getConfig().getInt("Countdowns.Spawn");
		int cooldown = plugin.getConfig().getInt("Cooldowns.Spawn");
		
		// For example, with Countdowns.Spawn set to 5, a player holding warps.bypass.countdown
		// starts the teleport with a countdown of 0.
		if(player.hasPermission("warps.bypass.countdown")) {
			countdown = 0;
		}
		
		if(player.hasPermission("warps.bypass.cooldown")) {
			cooldown = 0;
		}

		Teleport.beginTeleportation(plugin, player, location, countdown);
		// The cooldown is registered as soon as the teleport begins. TpCancel does not touch the
		// cooldown map, so a cancelled teleport still leaves the player on cooldown.
		plugin.cooldownManager.addCooldown(player, cooldown);

    	return true;
    }
}
