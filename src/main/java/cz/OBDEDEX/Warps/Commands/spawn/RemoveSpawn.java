/*
 * Deletes the saved spawn point from the data file for a player with warps.removespawn. It rejects
 * non-players and any arguments, and answers with a title and a sound named in the sounds file.
 */
package cz.obdedex.Warps.Commands.spawn;

import cz.obdedex.Warps.Main;
import cz.obdedex.Warps.Utils.Title;

import javax.annotation.Nonnull;

import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RemoveSpawn implements CommandExecutor {

	private Main plugin;
	
	public RemoveSpawn(Main plugin) {
		this.plugin = plugin;
	}
	
    public boolean onCommand(@Nonnull CommandSender sender, @Nonnull Command command, @Nonnull String label,
                             @Nonnull String[] args) {
    	
		if (!(sender instanceof Player)) {
			sender.sendMessage(plugin.messages.ymlConfig.getString("NotPlayer").replace("&", "§"));
			return true;
		}
		
		Player player = (Player) sender;		
		if(!player.hasPermission("warps.removespawn")) {
			Title.send(player, 10, 40, 10, "", plugin.messages.ymlConfig.getString("NoPermissions").replace("&", "§"));
			// Sound.valueOf throws IllegalArgumentException if the configured "Error" name is not
			// a Sound constant.
			player.playSound(player.getLocation(), Sound.valueOf(plugin.sounds.ymlConfig.getString("Error")), 1, 1);
			return true;
		}
		
		if (args.length > 0) {
			
			Title.send(player, 10, 40, 10, "", plugin.messages.ymlConfig.getString("Commands.RemoveSpawn.Usage").replace("&", "§"));
			player.playSound(player.getLocation(), Sound.valueOf(plugin.sounds.ymlConfig.getString("Error")), 1, 1);
			return true;
			
		}
		
		// Setting the section to null removes "spawn" along with all its child keys, after which
		// Spawn's contains("spawn") check fails and reports NoSpawn. Nothing checks that a spawn
		// existed, so the command reports success even when none was set.
		plugin.data.ymlConfig.set("spawn", null);
		plugin.data.saveConfig();
			
		Title.send(player, 10, 40, 10, "", plugin.messages.ymlConfig.getString("Commands.RemoveSpawn.Successful").replace("&", "§"));
		player.playSound(player.getLocation(), Sound.valueOf(plugin.sounds.ymlConfig.getString("Successful")), 1, 1);	
    	
    	return true;
    }
}
