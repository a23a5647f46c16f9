/*
 * Opens an anvil window for one player through the version wrapper and puts a paper named by the
 * given text in the left slot. It then listens for clicks and closes on that inventory. A click on
 * a filled result slot hands the result's name to the function, whose answer either closes the
 * window or renames the paper. Both close paths clear open and unregister the listener, so each
 * object serves one opening.
 */
package cz.obdedex.Warps.AnvilGUI;

import cz.obdedex.Warps.AnvilGUI.abstraction.IAnvilContainer;
import cz.obdedex.Warps.AnvilGUI.abstraction.VersionWrapper;
import cz.obdedex.Warps.AnvilGUI.version.BukkitWrapper;

import java.util.function.BiFunction;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

/**
 * An anvil that asks a player for a text: a named paper stands in the left slot, and a click
 * on the result hands the name typed there to the function.
 */
public class AnvilGUI implements Listener {

    private final VersionWrapper wrapper = new BukkitWrapper();
    private final Player player;
    private final BiFunction<Player, String, String> function; //Answers null to close the anvil, or a text to show in it again
    private final IAnvilContainer container;
    private final Inventory inventory;
    /**
     * Guards closeInventory, so the close packet goes out at most once and not after the player
     * has closed the window.
     */
    private boolean open = true;

    public AnvilGUI(Plugin plugin, Player player, String text, BiFunction<Player, String, String> function) {
        this.player = player;
        this.function = function;
        container = wrapper.newContainerAnvil(player);
        inventory = wrapper.toBukkitInventory(container);
        // Put in before the open-window packet, so the paper is in place when the window opens.
        inventory.setItem(0, paper(text));
        wrapper.sendPacketOpenWindow(player, container.getContainerId());
        // Registered last; both handlers filter on this inventory, since they hear every player's
        // events.
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    public void closeInventory() {
        if (open) {
            open = false;
            HandlerList.unregisterAll(this);
            wrapper.sendPacketCloseWindow(player, container.getContainerId());
        }
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        if (!e.getInventory().equals(inventory)) {
            return;
        }
        // Cancelled for every slot, so no item can be taken out of the anvil.
        e.setCancelled(true);
        ItemStack result = e.getCurrentItem();
        // Raw slot 2 is the result; typing home gives a result named home, and the function
        // receives home.
        if (e.getRawSlot() == 2 && result != null) {
            String text = function.apply(player, result.getItemMeta().getDisplayName());
            if (text == null) {
                closeInventory();
            } else {
                inventory.setItem(0, paper(text));
                // Empties the result, so the old name is not offered again.
                inventory.setItem(2, null);
            }
        }
    }

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent e) {
        if (e.getInventory().equals(inventory)) {
            // The window is already closing here, so only the listener is dropped and no packet is
            // sent.
            open = false;
            HandlerList.unregisterAll(this);
        }
    }

    /**
     * The anvil's text field starts from the left item's name, so this name is what the player
     * sees to edit.
     */
    private ItemStack paper(String text) {
        ItemStack paper = new ItemStack(Material.PAPER);
        ItemMeta meta = paper.getItemMeta();
        meta.setDisplayName(text);
        paper.setItemMeta(meta);
        return paper;
    }
}
