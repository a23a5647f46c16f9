/*
 * Creates a new warp at the player's position, named by the single argument. It stores
 * coordinates, rotation, world name and a BARRIER icon under "warps.<name>", then opens the icon
 * GUI. The warp name is put in the shared temp map under the player. A player sender,
 * warps.setwarp and a new, dot-free name are required.
 */
package cz.obdedex.Warps.Commands.warp;

import cz.obdedex.Warps.Main;
import cz.obdedex.Warps.Utils.Title;

import javax.annotation.Nonnull;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetWarp implements CommandExecutor {

	private Main plugin;

	public SetWarp(Main plugin) {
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
		
		if (!player.hasPermission("warps.setwarp")) {
			Title.send(player, 10, 40, 10, "", plugin.messages.ymlConfig.getString("NoPermissions").replace("&", "§"));
			player.playSound(player.getLocation(), Sound.valueOf(plugin.sounds.ymlConfig.getString("Error")), 1, 1);
			return true;
		}
		
		if (args.length != 1) {
			
			Title.send(player, 10, 40, 10, "", plugin.messages.ymlConfig.getString("Commands.SetWarp.Usage").replace("&", "§"));
			player.playSound(player.getLocation(), Sound.valueOf(plugin.sounds.ymlConfig.getString("Error")), 1, 1);
			return true;
		}
		
		// The name becomes a segment of the path "warps.<name>", and configuration paths use '.'
		// as their separator. A name like "a.b" would therefore create nested keys, so it is
		// rejected with the usage message.
		if (args[0].indexOf('.') >= 0) {
			Title.send(player, 10, 40, 10, "", plugin.messages.ymlConfig.getString("Commands.SetWarp.Usage").replace("&", "§"));
			player.playSound(player.getLocation(), Sound.valueOf(plugin.sounds.ymlConfig.getString("Error")), 1, 1);
			return true;
		}

		// An existing warp is never overwritten. It has to be removed with RemoveWarp first.
		if(plugin.data.ymlConfig.contains("warps." + args[0])) {
			Title.send(player, 10, 40, 10, "", plugin.messages.ymlConfig.getString("Commands.SetWarp.WarpAlreadyExists").replace("&", "§"));
			player.playSound(player.getLocation(), Sound.valueOf(plugin.sounds.ymlConfig.getString("Error")), 1, 1);
			return true;
		}
		
		Location location = player.getLocation();

		// As in SetSpawn, coordinates are narrowed to float while pitch and yaw are stored as the
		// floats Location already holds.
		plugin.data.ymlConfig.set("warps." + args[0] + ".x", (float) location.getX());
		plugin.data.ymlConfig.set("warps." + args[0] + ".y", (float) location.getY());
		plugin.data.ymlConfig.set("warps." + args[0] + ".z", (float) location.getZ());
		plugin.data.ymlConfig.set("warps." + args[0] + ".pitch", location.getPitch());
		plugin.data.ymlConfig.set("warps." + args[0] + ".yaw", location.getYaw());
		plugin.data.ymlConfig.set("warps." + args[0] + ".world", location.getWorld().getName());
		// BARRIER is stored as the icon so the warp has one even before the player picks another
		// in the GUI.
		plugin.data.ymlConfig.set("warps." + args[0] + ".icon", "BARRIER");
		// Records the new warp's name under this player in the shared temp map. The same entry is
		// put again just before the GUI opens.
		plugin.temp.put(player, args[0]);
		plugin.data.saveConfig();
		// Saving and then reloading makes the in-memory data match the file before the GUI is
		// shown.
		plugin.data.reloadConfig();

		Title.send(player, 10, 40, 10, "", plugin.messages.ymlConfig.getString("Commands.SetWarp.Successful").replace("%warp%", args[0]).replace("&", "§"));
		player.playSound(player.getLocation(), Sound.valueOf(plugin.sounds.ymlConfig.getString("Successful")), 1, 1);
		plugin.temp.put(player, args[0]);
		// The icon GUI opens only after the warp has been saved, so the warp already exists in the
		// data file while it is shown.
		plugin.gui.IconsGUI(player, 0, "");
		return true;
	}
}
