/*
 * Deletes one of the player's named homes from the data file after checking warps.removehome,
 * exactly one argument and that the home exists. On success it shows a title, plays the Successful
 * sound and closes the player's open inventory. When that was the player's last home, the
 * now-empty homes.<UUID> section is deleted too.
 */
package cz.obdedex.Warps.Commands.home;

import cz.obdedex.Warps.Main;
import cz.obdedex.Warps.Utils.Title;

import javax.annotation.Nonnull;

import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public class RemoveHome implements CommandExecutor {

    private Main plugin;

    public RemoveHome(Main plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(@Nonnull CommandSender sender, @Nonnull Command command, @Nonnull String label, @Nonnull String[] args) {

        if (!(sender instanceof Player)) {
            sender.sendMessage(plugin.messages.ymlConfig.getString("NotPlayer").replace("&", "§"));
            return true;
        }

        Player player = (Player) sender;

        if (!player.hasPermission("warps.removehome")) {
            Title.send(player, 10, 40, 10, "", plugin.messages.ymlConfig.getString("NoPermissions").replace("&", "§"));
            player.playSound(player.getLocation(), Sound.valueOf(plugin.sounds.ymlConfig.getString("Error")), 1, 1);
            return true;
        }

        if (args.length != 1) {
            Title.send(player, 10, 40, 10, "", plugin.messages.ymlConfig.getString("Commands.RemoveHome.Usage").replace("&", "§"));
            player.playSound(player.getLocation(), Sound.valueOf(plugin.sounds.ymlConfig.getString("Error")), 1, 1);
            return true;
        }

        if (!plugin.data.ymlConfig.contains("homes." + player.getUniqueId() + "." + args[0])) {
            Title.send(player, 10, 40, 10, "", plugin.messages.ymlConfig.getString("Commands.RemoveHome.NoHome").replace("&", "§"));
            player.playSound(player.getLocation(), Sound.valueOf(plugin.sounds.ymlConfig.getString("Error")), 1, 1);
            return true;
        }

        //Removing home from config within homes.<uuid> section
        plugin.data.ymlConfig.set("homes." + player.getUniqueId() + "." + args[0], null);
        // The save happens at once, so the removal reaches disk even when the cleanup below finds
        // other homes left.
        plugin.data.saveConfig();

        //If there are no more homes in named section, remove the whole section
        ConfigurationSection section = plugin.data.ymlConfig.getConfigurationSection("homes." + player.getUniqueId());
        if (section.getKeys(false).size() == 0) {
            // Dropping the empty parent keeps Home's contains check on homes.<UUID> accurate. For
            // example, removing "base" when it was the only home leaves zero keys, so the section
            // goes and /home then answers NoHomes.
            plugin.data.ymlConfig.set("homes." + player.getUniqueId(), null);
            plugin.data.saveConfig();
        }

        Title.send(player, 10, 40, 10, "", plugin.messages.ymlConfig.getString("Commands.RemoveHome.Successful").replace("&", "§"));
        player.playSound(player.getLocation(), Sound.valueOf(plugin.sounds.ymlConfig.getString("Successful")), 1, 1);
        // The player's open inventory view, if any, is closed only after the removal has been
        // saved.
        player.closeInventory();

        return true;
    }
}
