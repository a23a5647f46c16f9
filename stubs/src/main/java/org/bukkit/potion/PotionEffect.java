// Stand-in for the Bukkit API of a Minecraft server, written from the plug-in's calls.
package org.bukkit.potion;

public class PotionEffect {

    private final PotionEffectType type;
    private final int duration;

    public PotionEffect(PotionEffectType type, int duration, int amplifier) {
        this.type = type;
        this.duration = duration;
    }

    @Override
    public String toString() {
        return type + " for " + duration + " ticks";
    }
}
