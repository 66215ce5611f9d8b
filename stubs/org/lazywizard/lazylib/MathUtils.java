// Replacement for the game library org.lazywizard.lazylib, which no registry serves: own code, only the members the scripts call.
package org.lazywizard.lazylib;

import java.util.Random;

import org.lwjgl.util.vector.Vector2f;

public class MathUtils {

    private static final Random RANDOM = new Random();

    /** A uniform whole number from min to max, both included. */
    public static int getRandomNumberInRange(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }

    public static float getRandomNumberInRange(float min, float max) {
        return min + RANDOM.nextFloat() * (max - min);
    }

    /** The point radius away from center, at angle degrees. */
    public static Vector2f getPointOnCircumference(Vector2f center, float radius, float angle) {
        double radians = Math.toRadians(angle);
        return new Vector2f(center.x + radius * (float) Math.cos(radians), center.y + radius * (float) Math.sin(radians));
    }
}
