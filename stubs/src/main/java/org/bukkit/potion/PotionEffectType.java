// Stand-in for the Bukkit API of a Minecraft server, written from the plug-in's calls.
package org.bukkit.potion;

public enum PotionEffectType {
    BLINDNESS, SLOW
}
