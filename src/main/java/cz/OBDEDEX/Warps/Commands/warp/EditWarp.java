/*
 * Opens the warp-editing GUI for one existing warp, named by the single argument, for a player
 * with warps.editwarp. Non-players, a wrong argument count or an unknown warp name get an error
 * instead, and nothing is changed here.
 */
package cz.obdedex.Warps.Commands.warp;

import cz.obdedex.Warps.Main;
import cz.obdedex.Warps.Utils.Title;

import javax.annotation.Nonnull;

import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class EditWarp implements CommandExecutor {
	
	private Main plugin;
	
	public EditWarp(Main plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(@Nonnull CommandSender sender, @Nonnull Command command, @Nonnull String label,
			@Nonnull String[] args) {
		
		if (!(sender instanceof Player)) {
			sender.sendMessage(plugin.messages.ymlConfig.getString("NotPlayer").replace("&", "§"));
			return true;
		}
		
		Player player = (Player) sender;
		if (!player.hasPermission("warps.editwarp")) {
			Title.send(player, 10, 40, 10, "", plugin.messages.ymlConfig.getString("NoPermissions").replace("&", "§"));
			player.playSound(player.getLocation(), Sound.valueOf(plugin.sounds.ymlConfig.getString("Error")), 1, 1);
			return true;
		}

		// Exactly one argument, the warp name, is accepted. Both zero and more than one argument
		// show the usage title.
		if (args.length != 1) {
			
			Title.send(player, 10, 40, 10, "", plugin.messages.ymlConfig.getString("Commands.EditWarp.Usage").replace("&", "§"));
			player.playSound(player.getLocation(), Sound.valueOf(plugin.sounds.ymlConfig.getString("Error")), 1, 1);
			return true;
			
		}
		
		// Each warp lives at the key "warps.<name>" in the data file, so existence is checked by
		// path. An argument containing a dot would address a nested path.
		if(!plugin.data.ymlConfig.contains("warps." + args[0])) {
			Title.send(player, 10, 40, 10, "", plugin.messages.ymlConfig.getString("Commands.EditWarp.NoWarp").replace("&", "§"));
			player.playSound(player.getLocation(), Sound.valueOf(plugin.sounds.ymlConfig.getString("Error")), 1, 1);
			return true;
		}
		
		// The raw argument is passed through as the warp name.
		plugin.gui.EditWarpGUI(player, args[0]);
		return true;
	}
}
