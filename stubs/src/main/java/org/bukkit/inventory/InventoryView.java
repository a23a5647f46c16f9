// Stand-in for the Bukkit API of a Minecraft server, written from the plug-in's calls.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

/** An inventory that a player has open, titled as it was made. */
public class InventoryView {

    private final Player player;
    private final Inventory top;

    public InventoryView(Player player, Inventory top) {
        this.player = player;
        this.top = top;
    }

    public Player getPlayer() {
        return player;
    }

    public Inventory getTopInventory() {
        return top;
    }

    public String getTitle() {
        return top.title;
    }
}
