package data.scripts.weapons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.WeaponAPI.WeaponSize;

import org.junit.Test;
import org.lwjgl.util.vector.Vector2f;

import standin.Engine;
import standin.FluxTracker;
import standin.Ship;
import standin.Viewport;
import standin.Weapon;

public class BatteryFXTest {

    /**
     * JUnit builds a fresh test object for each test method, so this engine's lists start empty in
     * every test.
     */
    private final Engine engine = new Engine(new Viewport(new Vector2f(), 1000f, 500f));

    private Ship ship(float flux) {
        return new Ship(new Vector2f(), 1000f, null, new FluxTracker(1000f, flux));
    }

    private Weapon battery(Ship ship, int ammo) {
        return ship.mount(new Weapon("yrex_battery_high_tech_small", WeaponSize.SMALL, new Vector2f(10f, 0f), 100, ammo));
    }

    /**
     * The cast reaches getCurrFlux, which FluxTrackerAPI does not declare; the flux level is this
     * value divided by 1000.
     */
    private float flux(Ship ship) {
        return ((FluxTracker) ship.getFluxTracker()).getCurrFlux();
    }

    @Test
    public void drainsShipFluxByItsChargeWhenBothAreAboveHalf() {
        Ship ship = ship(600f);
        Weapon battery = battery(ship, 60);
        new yrxp_BatteryFX().advance(1f / 60f, engine, battery);

        // 600 - 60: the whole charge of 60 comes off the flux, and the battery is left at 0.
        assertEquals(540f, flux(ship), 1e-3f);
        assertEquals(0, battery.getAmmo());
        assertEquals(1, engine.arcs.size());
        assertEquals(0f, engine.arcs.get(0).damage, 0f);
    }

    @Test
    public void drainsNothingAtHalfChargeBelowHalfFluxOrWhilePaused() {
        // Each ship misses one condition: a charge of 50 of 100 is exactly half, not above it;
        // flux 499 of 1000 gives a level of 0.499; the third ship meets both but the engine is
        // paused.
        Ship halfCharged = ship(600f);
        new yrxp_BatteryFX().advance(1f / 60f, engine, battery(halfCharged, 50));
        Ship lowFlux = ship(499f);
        new yrxp_BatteryFX().advance(1f / 60f, engine, battery(lowFlux, 60));
        Ship paused = ship(600f);
        engine.paused = true;
        new yrxp_BatteryFX().advance(1f / 60f, engine, battery(paused, 60));

        assertEquals(600f, flux(halfCharged), 0f);
        assertEquals(499f, flux(lowFlux), 0f);
        assertEquals(600f, flux(paused), 0f);
        // One engine serves all three calls, so an empty arc list shows that none of them fired an
        // arc.
        assertTrue(engine.arcs.isEmpty());
    }

    @Test
    public void disabledBatteryDischargesOnceIntoItsOwnShip() {
        // With the engine as Global's sound player, a sound played through Global is recorded in
        // engine.sounds.
        Global.setSoundPlayer(engine);
        Ship ship = ship(0f);
        Weapon battery = battery(ship, 30);
        battery.disable(false);
        yrxp_BatteryFX script = new yrxp_BatteryFX();
        script.advance(1f / 60f, engine, battery);
        // Counting after the first call lets the test check that the second call adds no arcs, so
        // the discharge happens only once.
        int arcs = engine.arcs.size();
        script.advance(1f / 60f, engine, battery);

        assertEquals(1, engine.explosions.size());
        assertEquals(1, engine.sounds.size());
        assertEquals(arcs, engine.arcs.size());
        // The arc count varies, and the test accepts any count from 2 to 5.
        assertTrue(arcs >= 2 && arcs <= 5);
        for (Engine.Arc arc : engine.arcs) {
            // Spent charge 70: each arc deals a tenth of it and all of it as EMP.
            assertEquals(ship, arc.target);
            assertTrue(arc.piercesShields);
            assertEquals(7f, arc.damage, 1e-4f);
            assertEquals(70f, arc.emp, 0f);
        }
    }

    @Test
    public void disabledEmptyBatteryDoesNotDischarge() {
        // A charge of 0 leaves nothing to spend, so no explosion or arc is expected.
        Weapon battery = battery(ship(0f), 0);
        battery.disable(false);
        new yrxp_BatteryFX().advance(1f / 60f, engine, battery);

        assertTrue(engine.explosions.isEmpty());
        assertTrue(engine.arcs.isEmpty());
    }
}
