/*
 * Sends a title and subtitle through Player.sendTitle, with the timings moved after the texts.
 */
package cz.obdedex.Warps.Utils;

import org.bukkit.entity.Player;

public class Title {

    public static void send(Player player, int fadeIn, int stay, int fadeOut, String title, String subtitle) {
        player.sendTitle(title, subtitle, fadeIn, stay, fadeOut);
    }
}
