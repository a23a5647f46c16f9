// Stand-in for the Bukkit API of a Minecraft server, written from the plug-in's calls.
package org.bukkit;

public class World {

    private final String name;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    // No renderer here: particles and effects draw nothing.
    public void spawnParticle(Particle particle, Location location, int count) {
    }

    public void playEffect(Location location, Effect effect, int data) {
    }
}
