/*
 * Checks yrxp_MagazineFX, which spends its own ammo to refill empty weapons on its ship and blows
 * up against that ship when disabled. Every weapon is mounted with a maximum of 20, so a refill
 * shows as ammo going from 0 to 20. The expected costs follow from the numbers: a SMALL refill
 * takes 1 charge, a MEDIUM refill 2, and a LARGE refill more than 3.
 */
package data.scripts.weapons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.DamageType;
import com.fs.starfarer.api.combat.WeaponAPI.WeaponSize;

import org.junit.Test;
import org.lwjgl.util.vector.Vector2f;

import standin.Engine;
import standin.Ship;
import standin.Viewport;
import standin.Weapon;

public class MagazineFXTest {

    private final Engine engine = new Engine(new Viewport(new Vector2f(), 1000f, 500f));
    private final Ship ship = new Ship(new Vector2f(), 1000f, null, null);

    /**
     * Every mount goes onto the one ship field, so each weapon a test mounts sits on the
     * magazine's own ship.
     */
    private Weapon mount(String id, WeaponSize size, int ammo) {
        return ship.mount(new Weapon(id, size, new Vector2f(), 20, ammo));
    }

    @Test
    public void refillsEmptyAmmoWeaponsNoLargerThanItselfPayingPerSize() {
        Weapon magazine = mount("yrex_magazine_midline_med", WeaponSize.MEDIUM, 10);
        Weapon small = mount("light_autocannon", WeaponSize.SMALL, 0);
        Weapon medium = mount("heavy_autocannon", WeaponSize.MEDIUM, 0);
        Weapon large = mount("hellbore", WeaponSize.LARGE, 0);
        Weapon loaded = mount("light_mortar", WeaponSize.SMALL, 3);
        Weapon battery = mount("yrex_battery_high_tech_small", WeaponSize.SMALL, 0);
        Weapon otherMagazine = mount("yrex_magazine_midline_small", WeaponSize.SMALL, 0);
        new yrxp_MagazineFX().advance(1f / 60f, engine, magazine);

        // The MEDIUM magazine goes from 10 to 7: 1 charge for the small refill and 2 for the
        // medium.
        assertEquals(20, small.getAmmo());
        assertEquals(20, medium.getAmmo());
        assertEquals(7, magazine.getAmmo());
        // These weapons are left alone: the LARGE weapon is bigger than the magazine, the light
        // mortar still holds 3, and the battery and the other magazine get no refill even when
        // empty.
        assertEquals(0, large.getAmmo());
        assertEquals(3, loaded.getAmmo());
        assertEquals(0, battery.getAmmo());
        assertEquals(0, otherMagazine.getAmmo());
        // The whole refill pass gives one arc, not one per refilled weapon.
        assertEquals(1, engine.arcs.size());
    }

    @Test
    public void passesOverAWeaponItCannotAffordForACheaperOne() {
        // A LARGE magazine with 3 charges: the LARGE weapon, mounted first, costs more than 3, yet
        // the small one mounted after it still gets its refill for 1.
        Weapon magazine = mount("yrex_magazine_midline_large", WeaponSize.LARGE, 3);
        Weapon large = mount("hellbore", WeaponSize.LARGE, 0);
        Weapon small = mount("light_autocannon", WeaponSize.SMALL, 0);
        new yrxp_MagazineFX().advance(1f / 60f, engine, magazine);

        assertEquals(0, large.getAmmo());
        assertEquals(20, small.getAmmo());
        assertEquals(2, magazine.getAmmo());
    }

    @Test
    public void disabledMagazineBlowsUpOnceAgainstItsOwnShip() {
        // The blow-up's sound goes through Global, which this points at the engine.
        Global.setSoundPlayer(engine);
        Weapon magazine = mount("yrex_magazine_midline_med", WeaponSize.MEDIUM, 3);
        Weapon empty = mount("light_autocannon", WeaponSize.SMALL, 0);
        magazine.disable(false);
        yrxp_MagazineFX script = new yrxp_MagazineFX();
        script.advance(1f / 60f, engine, magazine);
        // The second call must add nothing, since the checks below count one explosion and one
        // damage.
        script.advance(1f / 60f, engine, magazine);

        assertEquals(1, engine.explosions.size());
        assertEquals(1, engine.damage.size());
        assertEquals(ship, engine.damage.get(0).target);
        // The 3 remaining charges yield 3000 HIGH_EXPLOSIVE. The magazine ends at 0, and the
        // disabled magazine leaves the empty light autocannon unfilled.
        assertEquals(3000f, engine.damage.get(0).amount, 0f);
        assertEquals(DamageType.HIGH_EXPLOSIVE, engine.damage.get(0).type);
        assertEquals(0, magazine.getAmmo());
        assertEquals(0, empty.getAmmo());
    }

    @Test
    public void disabledEmptyMagazineDoesNotBlowUp() {
        // With no charges left, neither an explosion nor damage is expected.
        Weapon magazine = mount("yrex_magazine_midline_med", WeaponSize.MEDIUM, 0);
        magazine.disable(false);
        new yrxp_MagazineFX().advance(1f / 60f, engine, magazine);

        assertTrue(engine.explosions.isEmpty());
        assertTrue(engine.damage.isEmpty());
    }
}
