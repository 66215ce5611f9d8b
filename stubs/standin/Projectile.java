// Stand-in for the host game's projectile, which cannot run here: where it is and the ship that fired it.
package standin;

import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.ShipAPI;

import org.lwjgl.util.vector.Vector2f;

public class Projectile implements DamagingProjectileAPI {

    private final Vector2f location;
    private final Vector2f velocity = new Vector2f();
    private final ShipAPI source;

    public Projectile(Vector2f location, ShipAPI source) {
        this.location = location;
        this.source = source;
    }

    @Override
    public Vector2f getLocation() { return location; }

    @Override
    public Vector2f getVelocity() { return velocity; }

    @Override
    public float getMass() { return 0f; }

    @Override
    public ShipAPI getSource() { return source; }
}
