package cz.obdedex.Warps.AnvilGUI.version;

import cz.obdedex.Warps.AnvilGUI.abstraction.IAnvilContainer;
import cz.obdedex.Warps.AnvilGUI.abstraction.VersionWrapper;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;

/**
 * The wrapper through the Bukkit API alone: the container is an anvil inventory, which the player opens and closes.
 * On the stand-in it fills its result with the typed name; on a real server only the server's own anvil container
 * does that, which needs a wrapper built against that version's server classes.
 */
public class BukkitWrapper implements VersionWrapper {

    /**
     * Shared by every wrapper instance and never reset, so the first container gets id 1 and ids
     * keep rising for the life of the class.
     */
    private static int nextContainerId;
    /**
     * Filled only by newContainerAnvil and emptied only by sendPacketCloseWindow. An id that was
     * never added, or was already removed, gives null here, and opening it throws.
     */
    private final Map<Integer, AnvilContainer> containers = new HashMap<>();

    @Override
    public int getNextContainerId(Player player) {
        return ++nextContainerId;
    }

    @Override
    public void handleInventoryCloseEvent(Player player) {
        player.closeInventory();
    }

    @Override
    public void sendPacketOpenWindow(Player player, int containerId) {
        player.openInventory(containers.get(containerId).inventory);
    }

    @Override
    public void sendPacketCloseWindow(Player player, int containerId) {
        // The container is dropped from the map before the view closes, so a later open with this
        // id fails.
        containers.remove(containerId);
        player.closeInventory();
    }

    //Bukkit's openInventory and closeInventory set the player's active container and its slot listener themselves
    @Override
    public void setActiveContainerDefault(Player player) {
    }

    @Override
    public void setActiveContainer(Player player, Object container) {
    }

    @Override
    public void addActiveContainerSlotListener(Object container, Player player) {
    }

    @Override
    public Inventory toBukkitInventory(Object container) {
        // Only containers made by newContainerAnvil can be passed; any other object throws
        // ClassCastException.
        return ((AnvilContainer) container).inventory;
    }

    @Override
    public IAnvilContainer newContainerAnvil(Player player) {
        // The tests recognise the anvil by this title.
        AnvilContainer container = new AnvilContainer(getNextContainerId(player), Bukkit.createInventory(player, InventoryType.ANVIL, "Repair & Name"));
        containers.put(container.id, container);
        return container;
    }

    private static class AnvilContainer implements IAnvilContainer {

        private final int id;
        private final Inventory inventory;

        AnvilContainer(int id, Inventory inventory) {
            this.id = id;
            this.inventory = inventory;
        }

        @Override
        public int getContainerId() {
            return id;
        }
    }
}
