/*
 * Declares the operations needed to drive a custom anvil window for a player: allocate a container
 * id, send open and close window packets for it, swap the active container, attach a slot listener
 * and wrap it as a Bukkit Inventory.
 */
package cz.obdedex.Warps.AnvilGUI.abstraction;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * NMS Wrapper.
 * Provides support across multiple versions of Minecraft
 */
public interface VersionWrapper {
    int getNextContainerId(Player player);
    void handleInventoryCloseEvent(Player player);
    void sendPacketOpenWindow(Player player, int containerId);
    void sendPacketCloseWindow(Player player, int containerId);
    void setActiveContainerDefault(Player player);
    void setActiveContainer(Player player, Object container);
    void addActiveContainerSlotListener(Object container, Player player);
    Inventory toBukkitInventory(Object container);
    IAnvilContainer newContainerAnvil(Player player);
}
