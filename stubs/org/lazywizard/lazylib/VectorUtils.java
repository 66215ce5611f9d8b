// Replacement for the game library org.lazywizard.lazylib, which no registry serves: own code, only the members the scripts call.
package org.lazywizard.lazylib;

import org.lwjgl.util.vector.Vector2f;

public class VectorUtils {

    /** Direction from one point to another in degrees: 0 along +x, 90 along +y, from 0 up to 360. */
    public static float getAngle(Vector2f from, Vector2f to) {
        float angle = (float) Math.toDegrees(Math.atan2(to.y - from.y, to.x - from.x));
        return angle < 0f ? angle + 360f : angle;
    }
}
