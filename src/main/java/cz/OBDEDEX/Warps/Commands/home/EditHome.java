/*
 * Handles the edit-home command: a player with warps.edithome who names one of their own stored
 * homes gets that home's edit menu from the plugin's GUI. Every failed check instead shows a
 * message from the messages file and plays the configured Error sound.
 */
package cz.obdedex.Warps.Commands.home;

import cz.obdedex.Warps.Main;
import cz.obdedex.Warps.Utils.Title;

import javax.annotation.Nonnull;

import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class EditHome implements CommandExecutor {

    private Main plugin;

    public EditHome(Main plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(@Nonnull CommandSender sender, @Nonnull Command command, @Nonnull String label, @Nonnull String[] args) {

        if (!(sender instanceof Player)) {
            // Non-player senders get a chat message. The "&" to "§" swap turns configured colour
            // codes into Minecraft formatting codes, as it does for every message in these
            // commands.
            sender.sendMessage(plugin.messages.ymlConfig.getString("NotPlayer").replace("&", "§"));
            return true;
        }

        Player player = (Player) sender;

        if (!player.hasPermission("warps.edithome")) {
            Title.send(player, 10, 40, 10, "", plugin.messages.ymlConfig.getString("NoPermissions").replace("&", "§"));
            player.playSound(player.getLocation(), Sound.valueOf(plugin.sounds.ymlConfig.getString("Error")), 1, 1);
            return true;
        }

        if (args.length != 1) {
            Title.send(player, 10, 40, 10, "", plugin.messages.ymlConfig.getString("Commands.EditHome.Usage").replace("&", "§"));
            player.playSound(player.getLocation(), Sound.valueOf(plugin.sounds.ymlConfig.getString("Error")), 1, 1);
            return true;
        }

        // Homes live in the data file under homes.<player UUID>.<name>, so only the sender's own
        // homes can be found, and the name is matched as typed.
        if (!plugin.data.ymlConfig.contains("homes." + player.getUniqueId() + "." + args[0])) {
            Title.send(player, 10, 40, 10, "", plugin.messages.ymlConfig.getString("Commands.EditHome.NoHome").replace("&", "§"));
            player.playSound(player.getLocation(), Sound.valueOf(plugin.sounds.ymlConfig.getString("Error")), 1, 1);
            return true;
        }

        plugin.gui.EditHomeGUI(player, args[0]);

        return true;
    }
}
