// Stand-in for the Bukkit API of a Minecraft server, written from the plug-in's calls.
package org.bukkit;

/** The 1.14 sounds that the plug-in names or writes by default. */
public enum Sound {
    BLOCK_ANVIL_USE, BLOCK_NOTE_BLOCK_PLING, ENTITY_ENDERMAN_TELEPORT, ENTITY_ITEM_BREAK, ENTITY_PLAYER_LEVELUP, UI_BUTTON_CLICK
}
