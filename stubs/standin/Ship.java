// Stand-in for the host game's ship, which cannot run here: location, velocity, mass, armor grid, flux tracker and weapons.
package standin;

import com.fs.starfarer.api.combat.ArmorGridAPI;
import com.fs.starfarer.api.combat.FluxTrackerAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.util.vector.Vector2f;

/**
 * Holds the location, mass, armor grid and flux tracker given to the constructor; mount sets the
 * weapon's ship and appends it, so getUsableWeapons returns every mounted weapon, disabled ones
 * included, and velocity stays zero unless a caller changes it.
 */
public class Ship implements ShipAPI {

    private final Vector2f location;
    private final Vector2f velocity = new Vector2f();
    private final float mass;
    private final ArmorGridAPI armorGrid;
    private final FluxTrackerAPI fluxTracker;
    private final List<WeaponAPI> weapons = new ArrayList<>();

    public Ship(Vector2f location, float mass, ArmorGridAPI armorGrid, FluxTrackerAPI fluxTracker) {
        this.location = location;
        this.mass = mass;
        this.armorGrid = armorGrid;
        this.fluxTracker = fluxTracker;
    }

    public Weapon mount(Weapon weapon) {
        weapon.ship = this;
        weapons.add(weapon);
        return weapon;
    }

    @Override
    public Vector2f getLocation() { return location; }

    @Override
    public Vector2f getVelocity() { return velocity; }

    @Override
    public float getMass() { return mass; }

    @Override
    public ArmorGridAPI getArmorGrid() { return armorGrid; }

    @Override
    public FluxTrackerAPI getFluxTracker() { return fluxTracker; }

    @Override
    public List<WeaponAPI> getUsableWeapons() { return weapons; }
}
