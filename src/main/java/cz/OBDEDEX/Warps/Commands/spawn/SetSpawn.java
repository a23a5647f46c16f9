/*
 * Stores the player's current position as the spawn point under the "spawn" section of the data
 * file, where Spawn reads it back. It requires a player sender, warps.setspawn and no arguments,
 * and overwrites any earlier spawn.
 */
package cz.obdedex.Warps.Commands.spawn;

import cz.obdedex.Warps.Main;
import cz.obdedex.Warps.Utils.Title;

import javax.annotation.Nonnull;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetSpawn implements CommandExecutor {

	private Main plugin;
	
	public SetSpawn(Main plugin) {
		this.plugin = plugin;
	}
	
    public boolean onCommand(@Nonnull CommandSender sender, @Nonnull Command command, @Nonnull String label,
                             @Nonnull String[] args) {
    	
		if (!(sender instanceof Player)) {
			sender.sendMessage(plugin.messages.ymlConfig.getString("NotPlayer").replace("&", "§"));
			return true;
		}
		
		Player player = (Player) sender;		
		if (!player.hasPermission("warps.setspawn")) {
			Title.send(player, 10, 40, 10, "", plugin.messages.ymlConfig.getString("NoPermissions").replace("&", "§"));
			player.playSound(player.getLocation(), Sound.valueOf(plugin.sounds.ymlConfig.getString("Error")), 1, 1);
			return true;
		}
		
		if (args.length > 0) {
			
			Title.send(player, 10, 40, 10, "", plugin.messages.ymlConfig.getString("Commands.SetSpawn.Usage").replace("&", "§"));
			player.playSound(player.getLocation(), Sound.valueOf(plugin.sounds.ymlConfig.getString("Error")), 1, 1);
			return true;
			
		}
		
		Location location = player.getLocation();
	
		// Coordinates are narrowed to float before saving, so precision beyond a float is lost.
		// Spawn reads them back with getDouble and casts to float again. For example, an x of
		// 100.123456789 is stored as about 100.12346.
		plugin.data.ymlConfig.set("spawn" + ".x", (float) location.getX());
		plugin.data.ymlConfig.set("spawn" + ".y", (float) location.getY());
		plugin.data.ymlConfig.set("spawn" + ".z", (float) location.getZ());
		// Pitch and yaw are already floats in Location, so they need no cast.
		plugin.data.ymlConfig.set("spawn" + ".pitch", location.getPitch());
		plugin.data.ymlConfig.set("spawn" + ".yaw", location.getYaw());
		// Only the world's name is saved. Spawn resolves it back with Bukkit.getWorld.
		plugin.data.ymlConfig.set("spawn" + ".world", location.getWorld().getName());
		plugin.data.saveConfig();
		// Reloading right after saving makes the in-memory data match the file just written.
		plugin.data.reloadConfig();
		
		Title.send(player, 10, 40, 10, "", plugin.messages.ymlConfig.getString("Commands.SetSpawn.Successful").replace("&", "§"));
		player.playSound(player.getLocation(), Sound.valueOf(plugin.sounds.ymlConfig.getString("Successful")), 1, 1);
    	
    	return true;
    }
}
