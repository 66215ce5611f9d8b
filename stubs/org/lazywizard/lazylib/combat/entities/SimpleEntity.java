// Replacement for the game library org.lazywizard.lazylib, which no registry serves: own code, only the members the scripts call.
package org.lazywizard.lazylib.combat.entities;

import com.fs.starfarer.api.combat.CombatEntityAPI;

import org.lwjgl.util.vector.Vector2f;

/** A massless entity standing still at a point. */
public class SimpleEntity implements CombatEntityAPI {

    private final Vector2f location;

    public SimpleEntity(Vector2f location) {
        this.location = location;
    }

    @Override
    public Vector2f getLocation() { return location; }

    @Override
    public Vector2f getVelocity() { return new Vector2f(); }

    @Override
    public float getMass() { return 0f; }
}
