// Stand-in for the host game's projectile, which cannot run here: where it is, the ship that fired it and its weapon.
package standin;

import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;

import org.lwjgl.util.vector.Vector2f;

public class Projectile implements DamagingProjectileAPI {

    private final Vector2f location;
    private final Vector2f velocity = new Vector2f();
    private final ShipAPI source;
    private final WeaponAPI weapon;

    public Projectile(Vector2f location, ShipAPI source, WeaponAPI weapon) {
        this.location = location;
        this.source = source;
        this.weapon = weapon;
    }

    @Override
    public Vector2f getLocation() { return location; }

    @Override
    public Vector2f getVelocity() { return velocity; }

    @Override
    public float getMass() { return 0f; }

    @Override
    public ShipAPI getSource() { return source; }

    @Override
    public WeaponAPI getWeapon() { return weapon; }
}
