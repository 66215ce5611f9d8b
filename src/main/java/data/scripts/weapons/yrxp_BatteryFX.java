package data.scripts.weapons;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.DamageType;
import com.fs.starfarer.api.combat.EveryFrameWeaponEffectPlugin;
import com.fs.starfarer.api.combat.FluxTrackerAPI;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.WeaponAPI;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lazywizard.lazylib.MathUtils;
import org.lazywizard.lazylib.combat.entities.SimpleEntity;
import org.lwjgl.util.vector.Vector2f;

/**
 * Every-frame plugin for a battery mount. If the mount is disabled, it discharges EMP arcs into
 * its own ship once. Otherwise, every repairInterval seconds, it drains ship flux by its ammo
 * count when both ammo and flux are above half.
 */
public class yrxp_BatteryFX implements EveryFrameWeaponEffectPlugin {

    //-------------------SETTINGS-----------------------------------------------------------------------------------------------------------------------------------------------------------------------------
    //---------------------Repair variables
    float repairCount = 0f;                 //repair accumulating; purely internal
    float repairInterval = 1f;              //interval in seconds between successive attempts
    int xLimit;                             //x direction grid limit
    int yLimit;
    //--------------------VARIOUS
    boolean runOnce = false;                                    //first-frame flag
    boolean hasShownFXThisFrame = false;                        //flag for allowing functions to check whether priority FX has already been shown this frame; this is to allow other less important FX from appearing if priority ones have already shown
    List<int[]> repairedCells = new ArrayList<>();
    private boolean hasTakenDisableDamage;
    //------------------FX VISUALS
    private static final Vector2f ZERO = new Vector2f();
    /**
     * Keys 0 to 2 cover every index drawn by getRandomNumberInRange(0, 2) in the disabled branch.
     */
    private static final Map<Integer, Color> EXPLOSION_COLOR = new HashMap<>();
    static {
        EXPLOSION_COLOR.put(0, new Color(255,150,230,255));
        EXPLOSION_COLOR.put(1, new Color(255,100,100,255));
        EXPLOSION_COLOR.put(2, new Color(255,180,0,255));
    }
    /**
     * Explosion and glow radius per mount size; the lookups below unbox this value, so every size
     * they are asked for needs an entry.
     */
    private static final Map<WeaponAPI.WeaponSize, Float> FXSize = new HashMap<>();
    static {
        FXSize.put(WeaponAPI.WeaponSize.SMALL, 20f);
        FXSize.put(WeaponAPI.WeaponSize.MEDIUM, 50f);
        FXSize.put(WeaponAPI.WeaponSize.LARGE, 100f);
    }

    @Override
    public void advance(float amount, CombatEngineAPI engine, WeaponAPI weapon) {

        if(!runOnce){
            runOnce = true;
        }

        //stop functionality if game is paused
        if(engine.isPaused()){return;}

        //disabled battery discharges once into its own ship
        if(weapon.isDisabled()) {
            // The latch is set before the ammo check, so an empty battery also uses up its one
            // discharge for this disable.
            if (!hasTakenDisableDamage) {
                hasTakenDisableDamage = true;
                ShipAPI ship = weapon.getShip();
                int ammo = weapon.getAmmo();
                if (ammo <= 0) {
                    return;
                }

                engine.spawnExplosion(weapon.getLocation(), ZERO, EXPLOSION_COLOR.get(MathUtils.getRandomNumberInRange(0, 2)), FXSize.get(weapon.getSize()), 0.6f);
                Global.getSoundPlayer().playSound("explosion_from_damage", 1f, 1f, weapon.getLocation(), ship.getVelocity());

                // Damage scales with spent charge, not remaining charge. Example: max 100, ammo 30
                // gives 70, so each arc deals 7 energy and 70 EMP. A full battery gives 0.
                float damageAmount = weapon.getMaxAmmo() - weapon.getAmmo();
                // Two to five arcs per discharge, each hitting the ship at full damageAmount.
                int arcTimes = MathUtils.getRandomNumberInRange(2, 5);
                for (int i = 0; i < arcTimes; i++) {
                    engine.spawnEmpArcPierceShields(ship, weapon.getLocation(), ship, ship,
                            DamageType.ENERGY,
                            damageAmount * 0.1f, // damage
                            damageAmount, // emp
                            100000f, // max range
                            "tachyon_lance_emp_impact",
                            20f, // thickness
                            new Color(25, 100, 155, 255),
                            new Color(255, 255, 255, 255)
                    );
                }
            }
            return;
        }
        // Clearing the latch once the mount works again lets a later disable discharge again.
        hasTakenDisableDamage = false;
        engine.addSmoothParticle(weapon.getLocation(), weapon.getShip().getVelocity(),
                FXSize.get(weapon.getSpec().getSize()),
                0.01f, 0.1f, new Color(0f,0f,0.15f));

        // repairCount starts at 0, so the first attempt runs on the first unpaused frame. After
        // that, one attempt per repairInterval.
        if(repairCount > 0){
            repairCount -= amount; //count down per-frame; this creates an interval between each successive repair attempt
            return;
        } else {
            repairCount = repairInterval; //reset interval
            hasShownFXThisFrame = false;

            ShipAPI ship = weapon.getShip();
            FluxTrackerAPI flux = ship.getFluxTracker();
            int ammo = weapon.getAmmo();
            // Needs strictly more than half. Example: max 20 requires at least 11 ammo.
            if (ammo <= weapon.getMaxAmmo() * 0.5) {return;} //don't do anything if we have 50% or less ammo left

            // Ship flux level must be at least 0.5 before any ammo is spent.
            if (flux.getFluxLevel() < 0.5) {return;} //don't transfer if flux is below 50%


            if (ammo > 0) {
                // One point of flux per ammo unit. Example: 15 ammo removes 15 flux and empties
                // the battery, so the next attempts return at the half-ammo check until ammo
                // refills.
                flux.decreaseFlux(ammo);
                weapon.setAmmo(0);


                showRepairFX(engine, weapon);
            }

        }
    }



    /**
     * Shows at most one arc per attempt; the flag is cleared only when the interval resets.
     */
    private void showRepairFX(CombatEngineAPI engine, WeaponAPI weapon){

        if(hasShownFXThisFrame){return;} //don't double-dip on FX intensity by showing multiple times per frame
        hasShownFXThisFrame = true;

        Vector2f point = weapon.getShip().getLocation(); //arc target: the ship's centre


        // Cosmetic arc with zero damage and EMP, running from the mount to the ship's centre.
        engine.spawnEmpArc(weapon.getShip(), weapon.getLocation(), null, new SimpleEntity(point),
                DamageType.ENERGY,
                0f, //damage
                0f, //emp
                100000f, // max range
                null, // non-emp arcs don't play any impact sound
                20f, // thickness
                new Color(0,125,200,200), //fringe
                new Color(100,250,100,200) //core colour
        );
    }

}
