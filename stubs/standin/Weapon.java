// Stand-in for the host game's weapon mount, which cannot run here: id, size, location, ammo and a disabled flag.
package standin;

import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;
import com.fs.starfarer.api.combat.WeaponSpecAPI;

import org.lwjgl.util.vector.Vector2f;

public class Weapon implements WeaponAPI {

    private final String id;
    private final WeaponSize size;
    private final Vector2f location;
    private final int maxAmmo;
    private int ammo;
    private boolean disabled;
    ShipAPI ship;

    /** A max ammo of 0 is a weapon that uses no ammo. */
    public Weapon(String id, WeaponSize size, Vector2f location, int maxAmmo, int ammo) {
        this.id = id;
        this.size = size;
        this.location = location;
        this.maxAmmo = maxAmmo;
        this.ammo = ammo;
    }

    @Override
    public String getId() { return id; }

    @Override
    public ShipAPI getShip() { return ship; }

    @Override
    public Vector2f getLocation() { return location; }

    @Override
    public WeaponSpecAPI getSpec() { return this::getSize; }

    @Override
    public WeaponSize getSize() { return size; }

    @Override
    public boolean isDisabled() { return disabled; }

    @Override
    public void disable(boolean permanent) { disabled = true; }

    @Override
    public boolean usesAmmo() { return maxAmmo > 0; }

    @Override
    public int getAmmo() { return ammo; }

    @Override
    public int getMaxAmmo() { return maxAmmo; }

    @Override
    public void setAmmo(int ammo) { this.ammo = ammo; }

    @Override
    public void resetAmmo() { ammo = maxAmmo; }
}
