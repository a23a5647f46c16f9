/*
 * Handles clicks in the plugin's five chest screens (warp list, home list, icon picker, warp
 * editor and home editor). It picks the screen by comparing the view title with each screen's
 * configured title, then acts on the raw slot. A branch runs only if click lets it through: click
 * cancels the event and accepts only a real item in the top inventory. The warp or home being
 * edited comes from plugin.temp, and the current page from gui.page, both keyed by player. Edits
 * go to plugin.data and are saved at once, and renames go through an AnvilGUI whose callback calls
 * rename.
 */
package cz.obdedex.Warps.GUI;

import cz.obdedex.Warps.AnvilGUI.AnvilGUI;
import cz.obdedex.Warps.Main;
import cz.obdedex.Warps.Utils.Title;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class ClickEvent implements Listener {

    private Main plugin;

    /**
     * Registering in the constructor means creating the instance is all it takes to start handling
     * clicks.
     */
    public ClickEvent(Main plugin) {
        this.plugin = plugin;
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        Player player = (Player) e.getWhoClicked();
        GUI gui = plugin.gui;
        String title = e.getView().getTitle();
        // Pages count from 0, while titles show page + 1, so a player with no stored page only
        // matches the page 1 title.
        int page = gui.page.getOrDefault(player, 0);
        // String.valueOf turns a missing entry into the text "null", so the editor title checks
        // compare against that instead of throwing.
        String name = String.valueOf(plugin.temp.get(player));
        int slot = e.getRawSlot();

        if (title.equals(gui.title("GUI.Warps.Title", "%page%", String.valueOf(page + 1))) && click(e, player)) {
            // click has already rejected empty slots, so 45 and 53 turn the page only when an
            // arrow item is there, as the screen tests show for the first and last pages.
            if (slot == 45) {
                gui.WarpsGUI(player, page - 1);
            } else if (slot == 53) {
                gui.WarpsGUI(player, page + 1);
            } else {
                // The clicked item's display name is the warp name, and it is run as the command a
                // player would type, so the command's own checks still apply.
                teleport(player, "Warps", "warp " + e.getCurrentItem().getItemMeta().getDisplayName());
            }
        } else if (title.equals(gui.title("GUI.Homes.Title", "%page%", String.valueOf(page + 1))) && click(e, player)) {
            if (slot == 45) {
                gui.HomesGUI(player, page - 1);
            } else if (slot == 53) {
                gui.HomesGUI(player, page + 1);
            } else {
                teleport(player, "Homes", "home " + e.getCurrentItem().getItemMeta().getDisplayName());
            }
        } else if (title.equals(gui.title("GUI.Icons.Title", "%page%", String.valueOf(page + 1))) && click(e, player)) {
            if (slot == 45) {
                // The search text kept in gui.search is passed on, so turning pages keeps the
                // filter.
                gui.IconsGUI(player, page - 1, gui.search.get(player));
            } else if (slot == 53) {
                gui.IconsGUI(player, page + 1, gui.search.get(player));
            } else if (slot == 49) {
                // The anvil callback redraws the picker from page 0, using the typed text as the
                // filter.
                new AnvilGUI(plugin, player, gui.text("GUI.Icons.SearchText"), (clicker, text) -> {
                    gui.IconsGUI(clicker, 0, text);
                    return null;
                });
            } else {
                // The screen closes before the check, so a warp that was removed in the meantime
                // still ends the picker with an error.
                player.closeInventory();
                if (!plugin.data.ymlConfig.contains("warps." + name)) {
                    message(player, gui.text("GUI.Icons.NoWarp"), "Error");
                    return;
                }
                // The icon is stored as the Material's enum name, for example DIAMOND.
                plugin.data.ymlConfig.set("warps." + name + ".icon", e.getCurrentItem().getType().name());
                plugin.data.saveConfig();
                message(player, gui.text("GUI.Icons.IconChanged"), "Successful");
            }
        } else if (title.equals(gui.title("GUI.EditingWarp.Title", "%warp%", name)) && click(e, player)) {
            // This is checked before any slot, so if someone else removes the warp, any item click
            // closes the editor.
            if (!plugin.data.ymlConfig.contains("warps." + name)) {
                player.closeInventory();
                message(player, gui.text("GUI.EditingWarp.NoWarp"), "Error");
            } else if (slot == 10) {
                gui.IconsGUI(player, 0, "");
            } else if (slot == 12) {
                new AnvilGUI(plugin, player, name, (clicker, text) -> rename(clicker, text, "warps.", "GUI.EditingWarp.", "Warp", "GUI.EditingWarp.NoWarp"));
            } else if (slot == 14) {
                // A missing key reads as false, so the first toggle sets true. The editor is then
                // reopened to redraw the ON/OFF item.
                plugin.data.ymlConfig.set("warps." + name + ".needsPermission", !plugin.data.ymlConfig.getBoolean("warps." + name + ".needsPermission"));
                plugin.data.saveConfig();
                gui.EditWarpGUI(player, name);
            } else if (slot == 16) {
                // Setting the warp's path to null removes its whole section.
                plugin.data.ymlConfig.set("warps." + name, null);
                plugin.data.saveConfig();
                player.closeInventory();
                message(player, gui.text("GUI.EditingWarp.WarpRemoved"), "Successful");
            }
        } else if (title.equals(gui.title("GUI.EditingHome.Title", "%home%", name)) && click(e, player)) {
            // Homes are keyed by the player's UUID, so each player edits only their own.
            String homes = "homes." + player.getUniqueId();
            if (slot == 11) {
                new AnvilGUI(plugin, player, name, (clicker, text) -> rename(clicker, text, homes + ".", "GUI.EditingHome.", "Home", "Commands.EditHome.NoHome"));
            } else if (slot == 15) {
                //Removing the home, and the player's section with the last one
                plugin.data.ymlConfig.set(homes + "." + name, null);
                // Without this, an empty homes.<uuid> section would stay in data.yml after the
                // last home is removed.
                ConfigurationSection section = plugin.data.ymlConfig.getConfigurationSection(homes);
                if (section != null && section.getKeys(false).size() == 0) {
                    plugin.data.ymlConfig.set(homes, null);
                }
                plugin.data.saveConfig();
                player.closeInventory();
                message(player, gui.text("GUI.EditingHome.HomeRemoved"), "Successful");
            }
        }
    }

    //Cancels a click in a screen; answers whether it hit an item of the screen, with the click sound
    private boolean click(InventoryClickEvent e, Player player) {
        e.setCancelled(true);
        ItemStack item = e.getCurrentItem();
        // Raw slots at or past the top inventory's size belong to the player's own inventory
        // below. Those clicks are cancelled but not handled.
        if (item == null || item.getType() == Material.AIR || e.getRawSlot() >= e.getView().getTopInventory().getSize()) {
            return false;
        }
        // Sound.valueOf throws for a name in sounds.yml that the server's Sound enum lacks.
        player.playSound(player.getLocation(), Sound.valueOf(plugin.sounds.ymlConfig.getString("Click")), 1, 1);
        return true;
    }

    //Teleports as the command does, after the screen's own checks
    private void teleport(Player player, String screen, String command) {
        player.closeInventory();
        // A running teleport is reported before the cooldown, and the command runs only when
        // neither applies.
        if (plugin.ongoingTeleportation.contains(player)) {
            message(player, plugin.gui.text("GUI." + screen + ".OngoingTeleportation"), "Error");
        } else if (plugin.cooldown.containsKey(player)) {
            message(player, plugin.gui.text("GUI." + screen + ".Cooldown").replace("%cooldown%", String.valueOf(plugin.cooldown.get(player))), "Error");
        } else {
            player.performCommand(command);
        }
    }

    //Moves every value of the warp or home in plugin.temp to the typed name; answers null to close the anvil, or the refusal
    private String rename(Player player, String text, String path, String screen, String thing, String missing) {
        String name = plugin.temp.get(player);
        ConfigurationSection section = plugin.data.ymlConfig.getConfigurationSection(path + name);
        // Refusals are checked in order: a space or dot, the same name, a name already taken, then
        // a missing source. A dot would split the YAML path, so "sh.op" gives screen + "Spaces".
        // Typing "mall" while mall exists gives screen + "WarpAlreadyExists".
        String refusal = text.contains(" ") || text.indexOf('.') >= 0 ? screen + "Spaces" : text.equals(name) ? screen + "AlreadyNamedThatWay"
                : plugin.data.ymlConfig.contains(path + text) ? screen + thing + "AlreadyExists" : section == null ? missing : null;
        if (refusal != null) {
            message(player, plugin.gui.text(refusal), "Error");
            // The tests type again in the same anvil after a refusal.
            return plugin.gui.text(refusal);
        }
        // Each top-level value (coordinates, icon, needsPermission) is copied under the new name
        // before the old section is removed.
        for (String key : section.getKeys(false)) {
            plugin.data.ymlConfig.set(path + text + "." + key, section.get(key));
        }
        plugin.data.ymlConfig.set(path + name, null);
        plugin.data.saveConfig();
        // temp follows the new name, so later clicks in the editor address the renamed entry.
        plugin.temp.put(player, text);
        message(player, plugin.gui.text(screen + thing + "Renamed"), "Renamed");
        return null;
    }

    private void message(Player player, String text, String sound) {
        // The text is shown as a subtitle under an empty title, with 10 ticks of fade-in, 40 of
        // stay and 10 of fade-out.
        Title.send(player, 10, 40, 10, "", text);
        player.playSound(player.getLocation(), Sound.valueOf(plugin.sounds.ymlConfig.getString(sound)), 1, 1);
    }
}
