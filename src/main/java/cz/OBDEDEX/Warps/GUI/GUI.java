/*
 * Builds the plug-in's chest menus from two YAML stores: warp and home entries (icon, coordinates,
 * world, needsPermission) from plugin.data, and titles, names and lore from plugin.messages. The
 * warp, home and icon lists all pass through list, which shows 45 items a page with Back and Next
 * arrows and records the page per player. The icon list also records its search text, and the edit
 * menus record the edited name in plugin.temp. No method here reads those maps back.
 */
package cz.obdedex.Warps.GUI;

import cz.obdedex.Warps.Main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GUI {

    private Main plugin;

    /**
     * Overwritten by whichever list the player opened last, warps, homes or icons alike.
     */
    public HashMap<Player, Integer> page = new HashMap<>(); //Page of the list that a player has open, counted from 0
    public HashMap<Player, String> search = new HashMap<>(); //Search text of the icon list that a player has open

    public GUI(Main plugin) {
        this.plugin = plugin;
    }

    /**
     * One item per key under warps, in the config's key order, named after the warp.
     */
    public void WarpsGUI(Player player, int page) {
        List<ItemStack> items = new ArrayList<>();
        ConfigurationSection cs = plugin.data.ymlConfig.getConfigurationSection("warps");
        if (cs != null) {
            for (String warp : cs.getKeys(false)) {
                List<String> lore = lore("GUI.Warps.WarpLore", "warps." + warp);
                // The extra line appears only where the warp needs a permission and the player
                // lacks it; warp Spawn checks warps.usewarp.spawn.
                if (plugin.data.ymlConfig.getBoolean("warps." + warp + ".needsPermission") && !player.hasPermission("warps.usewarp." + warp.toLowerCase())) {
                    lore.add(text("GUI.Warps.NeedsPermission"));
                }
                // The stored icon must be an exact Material constant name such as STONE; valueOf
                // throws on any other name and on a missing icon.
                items.add(item(Material.valueOf(plugin.data.ymlConfig.getString("warps." + warp + ".icon")), warp, lore));
            }
        }
        player.openInventory(list(player, "GUI.Warps.Title", items, page));
    }

    public void HomesGUI(Player player, int page) {
        List<ItemStack> items = new ArrayList<>();
        // Homes sit under the player's UUID, so each player lists only their own.
        ConfigurationSection cs = plugin.data.ymlConfig.getConfigurationSection("homes." + player.getUniqueId());
        if (cs != null) {
            for (String home : cs.getKeys(false)) {
                String path = "homes." + player.getUniqueId() + "." + home;
                items.add(item(Material.valueOf(plugin.data.ymlConfig.getString(path + ".icon")), home, lore("GUI.Homes.HomeLore", path)));
            }
        }
        player.openInventory(list(player, "GUI.Homes.Title", items, page));
    }

    public void IconsGUI(Player player, int page, String search) {
        List<ItemStack> items = new ArrayList<>();
        for (Material material : Material.values()) {
            // Case-insensitive substring match: search oak keeps OAK_LOG and OAK_PLANKS, and an
            // empty search keeps every material that is an item.
            if (material.isItem() && material.name().toLowerCase().contains(search.toLowerCase())) {
                items.add(new ItemStack(material));
            }
        }
        Inventory inventory = list(player, "GUI.Icons.Title", items, page);
        // Slot 49 is the middle of the bottom row, clear of the 45 list slots and of Back (45) and
        // Next (53).
        inventory.setItem(49, item(Material.COMPASS, text("GUI.Icons.Search"), null));
        this.search.put(player, search);
        player.openInventory(inventory);
    }

    public void EditWarpGUI(Player player, String warp) {
        plugin.temp.put(player, warp);
        boolean needsPermission = plugin.data.ymlConfig.getBoolean("warps." + warp + ".needsPermission");
        Inventory inventory = Bukkit.createInventory(null, 27, title("GUI.EditingWarp.Title", "%warp%", warp));
        inventory.setItem(10, item(Material.valueOf(plugin.data.ymlConfig.getString("warps." + warp + ".icon")), text("GUI.EditingWarp.ChangeIcon"), null));
        inventory.setItem(12, item(Material.NAME_TAG, text("GUI.EditingWarp.Rename"), null));
        // The dye shows the current state: lime when the warp needs a permission, gray when not.
        inventory.setItem(14, needsPermission ? item(Material.LIME_DYE, text("GUI.EditingWarp.NeedsPermissionON"), null)
                : item(Material.GRAY_DYE, text("GUI.EditingWarp.NeedsPermissionOFF"), null));
        inventory.setItem(16, item(Material.BARRIER, text("GUI.EditingWarp.Remove"), null));
        player.openInventory(inventory);
    }

    public void EditHomeGUI(Player player, String home) {
        plugin.temp.put(player, home);
        Inventory inventory = Bukkit.createInventory(null, 27, title("GUI.EditingHome.Title", "%home%", home));
        inventory.setItem(11, item(Material.NAME_TAG, text("GUI.EditingHome.Rename"), null));
        inventory.setItem(15, item(Material.BARRIER, text("GUI.EditingHome.Remove"), null));
        player.openInventory(inventory);
    }

    public String text(String key) {
        // Turns & into § so messages can use & colour codes; a missing key gives null and replace
        // then throws.
        return plugin.messages.ymlConfig.getString(key).replace("&", "§");
    }

    public String title(String key, String placeholder, String value) {
        // The placeholder is replaced after the colour swap, so an & in a warp or home name stays
        // as typed.
        return text(key).replace(placeholder, value);
    }

    //A page of up to 45 items, with Back and Next buttons where there is a page before or after
    private Inventory list(Player player, String title, List<ItemStack> items, int page) {
        // Titles count from 1: page 0 shows %page% as 1.
        Inventory inventory = Bukkit.createInventory(null, 54, title(title, "%page%", String.valueOf(page + 1)));
        // With 100 items on page 2, i runs from 0 to 9 over items 90 to 99, and slots 10 to 44
        // stay empty.
        for (int i = 0; i < 45 && page * 45 + i < items.size(); i++) {
            inventory.setItem(i, items.get(page * 45 + i));
        }
        if (page > 0) {
            inventory.setItem(45, item(Material.ARROW, text("GUI.Back"), null));
        }
        // With 90 items on page 1, 90 > 90 is false, so no Next arrow.
        if (items.size() > (page + 1) * 45) {
            inventory.setItem(53, item(Material.ARROW, text("GUI.Next"), null));
        }
        this.page.put(player, page);
        return inventory;
    }

    private List<String> lore(String key, String path) {
        List<String> lore = new ArrayList<>();
        for (String line : plugin.messages.ymlConfig.getStringList(key)) {
            // The & swap comes last, so an & inside a stored value also becomes a colour code; a
            // missing value hands null to replace, which throws.
            lore.add(line.replace("%x%", plugin.data.ymlConfig.getString(path + ".x"))
                    .replace("%y%", plugin.data.ymlConfig.getString(path + ".y"))
                    .replace("%z%", plugin.data.ymlConfig.getString(path + ".z"))
                    .replace("%world%", plugin.data.ymlConfig.getString(path + ".world")).replace("&", "§"));
        }
        return lore;
    }

    private ItemStack item(Material material, String name, List<String> lore) {
        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        // A null lore leaves the item with no lore lines.
        meta.setLore(lore);
        item.setItemMeta(meta);
        return item;
    }
}
