package cz.obdedex.Warps.Utils;

import cz.obdedex.Warps.Main;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class Teleport {

    /**
     * Counts down once per 20 ticks and teleports on the run after the last count. A duration of 3
     * shows 3, 2, 1 and teleports 3 s after the start. A duration of 0 teleports on the first run.
     */
    public static void beginTeleportation(Main plugin, Player player, Location location, int duration) {
        new BukkitRunnable() {
            int i = duration;
            @Override
            public void run() {
                // First run only. Both effects last duration*20 ticks, so they wear off about when
                // the teleport happens.
                if (i == duration) {
                    PotionEffect blind = new PotionEffect(PotionEffectType.BLINDNESS, i*20, 100);
                    player.addPotionEffect(blind);
                    PotionEffect slow = new PotionEffect(PotionEffectType.SLOW, i*20, 100);
                    player.addPotionEffect(slow);
                    plugin.ongoingTeleportation.add(player);


                }

                if(!player.isOnline()){
                    plugin.ongoingTeleportation.remove(player);
                    cancel();
                    return;
                }

                // Removing the player from ongoingTeleportation elsewhere cancels the countdown on
                // the next run without teleporting.
                if(!plugin.ongoingTeleportation.contains(player)) {
                    cancel();
                    return;
                }
                if (i > 0) {
                    Title.send(player, 0, 20, 20, "", "§5Teleporting in §l" + i + " §r§5seconds");
                    // Sound.valueOf throws if the configured name is not a constant on this
                    // server.
                    player.playSound(player.getLocation(), Sound.valueOf(plugin.sounds.ymlConfig.getString("Teleportation.Countdown")), 1, 1);
                    for (int ix = 0; ix < 50; ix++) {
                        Vector randomVector = RandomUtils.getRandomVector().multiply(2);
                        if(!Bukkit.getVersion().contains("(MC: 1.8")){
                            player.getWorld().spawnParticle(Particle.PORTAL, player.getLocation().clone().add(randomVector), 1);
                        }
                    }

                    i--;
                } else {
                    // After this call player.getLocation() is the destination, so the sound and
                    // effects below play there.
                    player.teleport(location);
                    player.playSound(player.getLocation(), Sound.valueOf(plugin.sounds.ymlConfig.getString("Teleportation.Teleport")), 1, 0.5f);
                    if(!Bukkit.getVersion().contains("(MC: 1.8")) {
                        location.getWorld().spawnParticle(Particle.CLOUD, player.getLocation(), 25);

                    }
                    location.getWorld().playEffect(player.getLocation(), Effect.MOBSPAWNER_FLAMES, 1);
                    Title.send(player, 0, 40, 20, "", "§5§lTeleporting");
                    plugin.ongoingTeleportation.remove(player);
                    cancel();
                }
            }
        }.runTaskTimer(plugin, 0, 20L);
    }
}
