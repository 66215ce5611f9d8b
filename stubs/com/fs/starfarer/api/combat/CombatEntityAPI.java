// Stand-in for the host game's API, which cannot run here: only the members the scripts call.
package com.fs.starfarer.api.combat;

import org.lwjgl.util.vector.Vector2f;

public interface CombatEntityAPI {

    Vector2f getLocation();

    Vector2f getVelocity();

    float getMass();
}
