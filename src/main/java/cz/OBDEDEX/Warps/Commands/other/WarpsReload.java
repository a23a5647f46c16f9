/*
 * Reloads the main config and the messages, sounds and data files for senders with
 * warps.warpsreload. It never casts to Player and replies in chat, so the console can use it too.
 */
package cz.obdedex.Warps.Commands.other;

import cz.obdedex.Warps.Main;

import javax.annotation.Nonnull;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class WarpsReload implements CommandExecutor {

	private Main plugin;
	
	public WarpsReload(Main plugin) {
		this.plugin = plugin;
	}
	
    public boolean onCommand(@Nonnull CommandSender sender, @Nonnull Command command, @Nonnull String label,
                             @Nonnull String[] args) {
    	
		if(!sender.hasPermission("warps.warpsreload")) {
			sender.sendMessage(plugin.messages.ymlConfig.getString("NoPermissions").replace("&", "§"));
			return true;
		}
		
		if (args.length > 0) {
			
			sender.sendMessage(plugin.messages.ymlConfig.getString("Commands.WarpsReload.Usage").replace("&", "§"));
			return true;
			
		}
		
		// Each file is reloaded before its matching setup method runs, so that method works on
		// fresh content. The success message is read after messages has been reloaded, so it shows
		// the new text.
		plugin.reloadConfig();
		plugin.messages.reloadConfig();
		plugin.messages.messages();
		plugin.sounds.reloadConfig();
		plugin.sounds.sounds();
		plugin.data.reloadConfig();
		plugin.data.data();
		
		sender.sendMessage(plugin.messages.ymlConfig.getString("Commands.WarpsReload.Successful").replace("&", "§"));
    	
    	return true;
    }
}
