package cz.obdedex.Warps.Utils;

import java.util.Random;

import org.bukkit.util.Vector;

public class RandomUtils {

    private static final Random random = new Random();

    //A vector of length 1 in a random direction
    public static Vector getRandomVector() {
        return new Vector(random.nextGaussian(), random.nextGaussian(), random.nextGaussian()).normalize();
    }
}
