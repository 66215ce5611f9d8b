// Replacement for the game library org.lazywizard.lazylib, which no registry serves: own code, only the members the scripts call.
package org.lazywizard.lazylib.combat;

import com.fs.starfarer.api.combat.CombatEntityAPI;

public class CombatUtils {

    /** Adds force / mass to the entity's velocity along direction, in degrees. */
    public static void applyForce(CombatEntityAPI entity, float direction, float force) {
        double radians = Math.toRadians(direction);
        float speed = force / entity.getMass();
        entity.getVelocity().x += speed * (float) Math.cos(radians);
        entity.getVelocity().y += speed * (float) Math.sin(radians);
    }
}
