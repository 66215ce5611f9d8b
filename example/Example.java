// The example: does the host game's part for a few seconds of one battle, calling the five
// scripts as the game would, and prints what they did. The game itself stands in stubs/.
import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.EveryFrameWeaponEffectPlugin;
import com.fs.starfarer.api.combat.WeaponAPI.WeaponSize;

import data.scripts.weapons.yrxp_BatteryFX;
import data.scripts.weapons.yrxp_EngineeringBayFX;
import data.scripts.weapons.yrxp_HarpoonOnHit;
import data.scripts.weapons.yrxp_LargeMissileOnHit;
import data.scripts.weapons.yrxp_MagazineFX;

import java.util.LinkedHashMap;
import java.util.Map;

import org.dark.shaders.distortion.DistortionShader;
import org.lwjgl.util.vector.Vector2f;

import standin.ArmorGrid;
import standin.Engine;
import standin.FluxTracker;
import standin.Projectile;
import standin.Ship;
import standin.Viewport;
import standin.Weapon;

public class Example {

    /**
     * One frame at sixty per second; run advances every script by this much per step, so 3 seconds
     * is about 180 steps.
     */
    private static final float FRAME = 1f / 60f;

    public static void main(String[] args) {
        Engine engine = new Engine(new Viewport(new Vector2f(), 1600f, 900f));
        // This is set before any script runs. MagicRender.screenCheck reads the viewport through
        // Global.getCombatEngine(), not from the engine argument, and sounds played through
        // Global's sound player land in engine.sounds.
        Global.setCombatEngine(engine);
        Global.setSoundPlayer(engine);

        // A 7x7 armor grid of 15-unit cells at 20 of 50 armor each, flux at 800 of 1000.
        Vector2f shipLocation = new Vector2f();
        // The grid keeps this same Vector2f as its centre; 3 and 3 give 7x7 cells, with cell {3,
        // 3} over (0, 0), where the bay is placed.
        ArmorGrid armor = new ArmorGrid(shipLocation, 3, 3, 15f, 50f, 20f);
        // This is a flux level of 0.8, and the battery below holds 80 of 100, so both are above
        // half: the case where BatteryFXTest expects the whole charge to come off the flux, 800 -
        // 80 = 720.
        FluxTracker flux = new FluxTracker(1000f, 800f);
        Ship ship = new Ship(shipLocation, 500f, armor, flux);
        Weapon bay = ship.mount(new Weapon("yrex_engineering_bay_large", WeaponSize.LARGE, new Vector2f(0f, 0f), 0, 0));
        Weapon battery = ship.mount(new Weapon("yrex_battery_high_tech_small", WeaponSize.SMALL, new Vector2f(15f, 15f), 100, 80));
        Weapon magazine = ship.mount(new Weapon("yrex_magazine_midline_med", WeaponSize.MEDIUM, new Vector2f(-15f, 15f), 10, 10));
        // The third number is the maximum that MagazineFXTest sees weapons refilled to, so this
        // empty small gun should come back at 40 for one of the medium magazine's charges.
        Weapon gun = ship.mount(new Weapon("light_autocannon", WeaponSize.SMALL, new Vector2f(0f, 30f), 40, 0));
        // Insertion order fixes the order within each frame as bay, battery, magazine; the two
        // on-hit scripts are not in the map and are called directly below.
        Map<Weapon, EveryFrameWeaponEffectPlugin> scripts = new LinkedHashMap<>();
        scripts.put(bay, new yrxp_EngineeringBayFX());
        scripts.put(battery, new yrxp_BatteryFX());
        scripts.put(magazine, new yrxp_MagazineFX());

        System.out.println("start: " + state(armor, flux, battery, magazine, gun));
        run(engine, scripts, 3f);
        System.out.println("after 3 s: " + state(armor, flux, battery, magazine, gun));

        // At half the ship's 500, OnHitTest's numbers give a hull hit that pulls the ship east at
        // 2 and the enemy west at 4.
        Ship enemy = new Ship(new Vector2f(600f, 0f), 250f, null, null);
        // The hit is well inside the view: with the 0.2 margin worked out in OnHitTest,
        // screenCheck allows |x| up to 1600 * 0.7 = 1120, so the reel sound plays.
        Vector2f hit = new Vector2f(590f, 0f);
        new yrxp_HarpoonOnHit().onHit(new Projectile(hit, ship), enemy, hit, false, null, engine);
        System.out.println("harpoon on hull: ship velocity " + ship.getVelocity() + ", enemy velocity " + enemy.getVelocity() + ", sounds " + engine.sounds);
        // A shield hit is expected to change nothing, so both velocities and the sound list print
        // as before.
        new yrxp_HarpoonOnHit().onHit(new Projectile(hit, ship), enemy, hit, true, null, engine);
        System.out.println("harpoon on shield: ship velocity " + ship.getVelocity() + ", enemy velocity " + enemy.getVelocity() + ", sounds " + engine.sounds);
        // The wave should sit at the projectile's location, (590, 0); the printed list holds every
        // distortion added during this run.
        new yrxp_LargeMissileOnHit().onHit(new Projectile(hit, ship), enemy, hit, true, null, engine);
        System.out.println("large missile: " + DistortionShader.getDistortions());

        // The game regenerates a battery's charge over time; here it is set back by hand.
        battery.setAmmo(60);
        // The tests expect each disabled script to act once: the battery discharges into its own
        // ship and the magazine blows up against it.
        battery.disable(false);
        magazine.disable(false);
        // Arcs already recorded in the first 3 seconds are counted here, so the listing below
        // shows only the new ones.
        int arcsBefore = engine.arcs.size();
        run(engine, scripts, 1f);
        System.out.println("battery and magazine disabled, 1 s more: " + state(armor, flux, battery, magazine, gun));
        System.out.println("explosions at " + engine.explosions + ", damage " + engine.damage + ", sounds " + engine.sounds);
        System.out.println("arcs: " + arcsBefore + " before the disable, then:");
        for (Engine.Arc arc : engine.arcs.subList(arcsBefore, engine.arcs.size())) {
            System.out.println("  " + arc);
        }
    }

    /**
     * Steps time by FRAME until seconds is reached, calling each script with its own mount as the
     * weapon.
     */
    private static void run(Engine engine, Map<Weapon, EveryFrameWeaponEffectPlugin> scripts, float seconds) {
        for (float time = 0f; time < seconds; time += FRAME) {
            for (Map.Entry<Weapon, EveryFrameWeaponEffectPlugin> script : scripts.entrySet()) {
                script.getValue().advance(FRAME, engine, script.getKey());
            }
        }
    }

    /**
     * Prints the row y = getAbove(), the centre row holding cell {3, 3}, across all 2 *
     * getRightOf() + 1 columns, so repairs spreading out from the bay show along it.
     */
    private static String state(ArmorGrid armor, FluxTracker flux, Weapon battery, Weapon magazine, Weapon gun) {
        StringBuilder row = new StringBuilder();
        for (int x = 0; x <= 2 * armor.getRightOf(); x++) {
            row.append(String.format(" %.2f", armor.getArmorValue(x, armor.getAbove())));
        }
        return "armor row through the bay [" + row.toString().trim() + "], flux " + flux.getCurrFlux()
                + ", ammo: battery " + battery.getAmmo() + ", magazine " + magazine.getAmmo() + ", gun " + gun.getAmmo();
    }
}
