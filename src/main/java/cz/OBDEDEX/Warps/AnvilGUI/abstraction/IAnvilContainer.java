package cz.obdedex.Warps.AnvilGUI.abstraction;

/**
 * Represents a custom anvil container.
 * Fields specific to an anvil container may be declared here.
 */
public interface IAnvilContainer {
    /**
     * Id of this container's window, as passed to the open and close window packets.
     */
    public int getContainerId();
}
