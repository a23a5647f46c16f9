// Stand-in for the Bukkit API of a Minecraft server, written from the plug-in's calls.
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST(27), ANVIL(3);

    private final int size;

    InventoryType(int size) {
        this.size = size;
    }

    public int getDefaultSize() {
        return size;
    }
}
