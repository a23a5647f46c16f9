// Stand-in for the Bukkit API of a Minecraft server, written from the plug-in's calls.
package org.bukkit;

/** The materials that the plug-in names or writes by default, and a handful of common items. */
public enum Material {
    AIR, ANVIL, APPLE, ARROW, BARRIER, BED, CHEST, COBBLESTONE, COMPASS, DIAMOND, DIAMOND_SWORD, DIRT, EMERALD,
    ENDER_PEARL, GLASS, GOLD_INGOT, GRASS_BLOCK, GRAY_DYE, IRON_INGOT, LIME_DYE, NAME_TAG, OAK_LOG, PAPER, SAND, STONE;

    public boolean isItem() {
        return this != AIR;
    }
}
