/*
 * Lets a player abort their own pending teleport, which is marked by membership in the plugin's
 * shared ongoingTeleportation collection. Cancelling removes the player from that collection and
 * clears blindness and slowness. The player gets a title and sound whether or not a teleport was
 * pending.
 */
package cz.obdedex.Warps.Commands.other;

import cz.obdedex.Warps.Main;
import cz.obdedex.Warps.Utils.Title;

import javax.annotation.Nonnull;

import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;

public class TpCancel implements CommandExecutor {

	private Main plugin;
	
	public TpCancel(Main plugin) {
		this.plugin = plugin;
	}
	
    public boolean onCommand(@Nonnull CommandSender sender, @Nonnull Command command, @Nonnull String label,
                             @Nonnull String[] args) {
    	
		// Only players can have a pending teleport, so any other sender gets the NotPlayer message
		// in chat instead of a title.
		if (!(sender instanceof Player)) {
			sender.sendMessage(plugin.messages.ymlConfig.getString("NotPlayer").replace("&", "§"));
			return true;
		}
		
		Player player = (Player) sender;
		if (args.length > 0) {
			
			Title.send(player, 10, 40, 10, "", plugin.messages.ymlConfig.getString("Commands.TpCancel.Usage").replace("&", "§"));
			player.playSound(player.getLocation(), Sound.valueOf(plugin.sounds.ymlConfig.getString("Error")), 1, 1);
			return true;
			
		}
		
		// Removing the player from this collection also clears the check in Spawn that refuses a
		// new teleport while one is pending.
		if(plugin.ongoingTeleportation.contains(player)) {
			
			plugin.ongoingTeleportation.remove(player);
			// Both effects are removed whatever their source, so blindness or slowness the player
			// had for other reasons is cleared too.
			player.removePotionEffect(PotionEffectType.BLINDNESS);
			player.removePotionEffect(PotionEffectType.SLOW);
			
			Title.send(player, 10, 40, 10, "", plugin.messages.ymlConfig.getString("Commands.TpCancel.Successful").replace("&", "§"));
			player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
					
		} else {
			
			Title.send(player, 10, 40, 10, "", plugin.messages.ymlConfig.getString("Commands.TpCancel.NoOngoingTeleportation").replace("&", "§"));
			player.playSound(player.getLocation(), Sound.valueOf(plugin.sounds.ymlConfig.getString("Error")), 1, 1);
			
		}
    	
    	return true;
    }
}
