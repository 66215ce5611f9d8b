/*
 * A magazine weapon spends its own ammo, about once per second, to refill fully empty ammo-using
 * weapons on the same ship that are no larger than itself. Each refill costs 1, 2 or 4 ammo for a
 * small, medium or large target. advance runs the timer, the scan and the reloads, and
 * showReloadFX draws at most one arc per pass, gated by hasShownFXThisFrame, which advance resets.
 * A disabled magazine instead explodes once against its own ship, with damage in proportion to its
 * remaining ammo.
 */
package data.scripts.weapons;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.DamageType;
import com.fs.starfarer.api.combat.EveryFrameWeaponEffectPlugin;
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

public class yrxp_MagazineFX implements EveryFrameWeaponEffectPlugin {

        //-------------------SETTINGS-----------------------------------------------------------------------------------------------------------------------------------------------------------------------------
        //---------------------Repair variables
        float repairCount = 0f;                 //repair accumulating; purely internal
        float repairInterval = 1f;              //interval in seconds between successive reload attempts
        int xLimit;                             //x direction grid limit
        int yLimit;
        //--------------------VARIOUS
        boolean runOnce = false;                                    //first-frame flag
        boolean hasShownFXThisFrame = false;                        //flag for allowing functions to check whether priority FX has already been shown this frame; this is to allow other less important FX from appearing if priority ones have already shown
        List<int[]> repairedCells = new ArrayList<>();
        /**
         * Set on the first disabled frame and never cleared here, so the self-damage happens at
         * most once per plugin instance, even if that first disable found no ammo.
         */
        private boolean hasTakenDisableDamage;
        //------------------FX VISUALS
        private static final Vector2f ZERO = new Vector2f();
        /**
         * Keyed 0 to 2 to match the inclusive random index drawn when the magazine explodes.
         */
        private static final Map<Integer, Color> EXPLOSION_COLOR = new HashMap<>();
            static {
                EXPLOSION_COLOR.put(0, new Color(255,150,230,255));
                EXPLOSION_COLOR.put(1, new Color(255,100,100,255));
                EXPLOSION_COLOR.put(2, new Color(255,180,0,255));
            }
        private static final Map<WeaponAPI.WeaponSize, Float> FXSize = new HashMap<>();
            static {
                FXSize.put(WeaponAPI.WeaponSize.SMALL, 20f);
                FXSize.put(WeaponAPI.WeaponSize.MEDIUM, 50f);
                FXSize.put(WeaponAPI.WeaponSize.LARGE, 100f);
            }
        /**
         * Magazine ammo spent to refill one empty weapon, looked up by the target weapon's size
         * rather than the magazine's.
         */
        private static final Map<WeaponAPI.WeaponSize, Integer> AmmoValueForSize = new HashMap<>();
            static {
                AmmoValueForSize.put(WeaponAPI.WeaponSize.SMALL, 1);
                AmmoValueForSize.put(WeaponAPI.WeaponSize.MEDIUM, 2);
                AmmoValueForSize.put(WeaponAPI.WeaponSize.LARGE, 4);
            }

        @Override
        public void advance(float amount, CombatEngineAPI engine, WeaponAPI weapon) {

            if(!runOnce){
                runOnce = true;
            }

            //stop functionality if game is paused
            if(engine.isPaused()){return;}
            //disabled magazine explodes once, damaging its own ship based on remaining ammo
            if(weapon.isDisabled()) {
                // Called on every disabled frame, before the once-only check, so the mount stays
                // permanently disabled.
                weapon.disable(true);
                if (!hasTakenDisableDamage) {
                    hasTakenDisableDamage = true;
                    ShipAPI ship = weapon.getShip();
                    int ammo = weapon.getAmmo();
                    // An empty magazine only sets the flag and leaves without exploding.
                    if (ammo <= 0) {
                        return;
                    }

                    engine.spawnExplosion(weapon.getLocation(), ZERO, EXPLOSION_COLOR.get(MathUtils.getRandomNumberInRange(0, 2)), FXSize.get(weapon.getSize()), 0.6f);
                    Global.getSoundPlayer().playSound("explosion_from_damage", 1f, 1f, weapon.getLocation(), ship.getVelocity());

                    // Damage scales with remaining ammo; for example, 3 rounds deal 3000
                    // high-explosive damage at the mount, bypassing shields, with no EMP.
                    engine.applyDamage(ship, weapon.getLocation(), 1000f * ammo, DamageType.HIGH_EXPLOSIVE, 0f, true, false, new SimpleEntity(ZERO));
                    weapon.setAmmo(0);
                }
                return;
            }

            // Faint yellow glow redrawn on every enabled frame; with its 0.1 s life it fades soon
            // after the magazine is disabled.
            engine.addSmoothParticle(weapon.getLocation(), weapon.getShip().getVelocity(),
                    FXSize.get(weapon.getSpec().getSize()),
                    0.01f, 0.1f, new Color(0.15f,0.15f,0f));

            // repairCount starts at 0, so the first reload pass runs on the first unpaused enabled
            // frame, then once per repairInterval.
            if(repairCount > 0){
                repairCount -= amount; //count down per-frame; this creates an interval between each successive reload attempt
                return;
            } else {
                repairCount = repairInterval; //reset interval


                // Re-arms the arc so that only the first reload of this pass is drawn.
                hasShownFXThisFrame = false;

                ShipAPI ship = weapon.getShip();
                int ammo = weapon.getAmmo();
                if (ammo <= 0) {return;}
                List<WeaponAPI> otherWeapons = ship.getUsableWeapons();
                for (WeaponAPI otherWeapon : otherWeapons) {
                    //skip magazines and batteries themselves
                    if(!otherWeapon.usesAmmo() || !isSmallerOrEqualSize(weapon.getSize(), otherWeapon.getSize()) || "yrex_magazine_midline_small".equals(otherWeapon.getId()) || "yrex_magazine_midline_med".equals(otherWeapon.getId()) || "yrex_magazine_midline_large".equals(otherWeapon.getId()) ) { continue; }
                    if("yrex_battery_high_tech_large".equals(otherWeapon.getId()) || "yrex_battery_high_tech_med".equals(otherWeapon.getId()) || "yrex_battery_high_tech_small".equals(otherWeapon.getId())) {continue; }
                    // Only completely empty weapons are refilled; partly used ones are left alone.
                    if (otherWeapon.getAmmo() > 0 || otherWeapon == null) { continue; }
                    int sizeAmmoValue = AmmoValueForSize.get(otherWeapon.getSize());
                    // A target too costly for what is left is skipped, but the scan goes on so
                    // cheaper ones can still be filled. For example, a large magazine holding 3
                    // ammo passes over an empty large weapon (cost 4), refills an empty medium one
                    // (3 to 1), then an empty small one (1 to 0).
                    if (ammo < sizeAmmoValue) { continue; }

                    // resetAmmo refills the target to its maximum, however many rounds that takes,
                    // for the fixed size-based cost.
                    otherWeapon.resetAmmo();
                    // The weapon's ammo and the local copy drop together so the affordability
                    // check above sees the true remainder for later targets.
                    weapon.setAmmo(weapon.getAmmo() - sizeAmmoValue);
                    ammo -= sizeAmmoValue;

                    // Later reloads in the same pass return early inside showReloadFX, so only one
                    // arc appears.
                    showReloadFX(engine, weapon, otherWeapon);

                }

            }
        }

        /**
         * Purely visual: with zero damage and EMP, the arc from the magazine to the reloaded
         * weapon affects nothing.
         */
        private void showReloadFX(CombatEngineAPI engine, WeaponAPI weapon, WeaponAPI targetWeapon){

            if(hasShownFXThisFrame){return;} //don't double-dip on FX intensity by showing multiple times per frame
            hasShownFXThisFrame = true;

            Vector2f point = targetWeapon.getLocation(); //arc target: the reloaded weapon

            engine.spawnEmpArc(weapon.getShip(), weapon.getLocation(), null, new SimpleEntity(point),
                    DamageType.ENERGY,
                    0f, //damage
                    0f, //emp
                    100000f, // max range
                    null, // non-emp arcs don't play any impact sound
                    20f, // thickness
                    new Color(0,125,200,200), //fringe
                    new Color(250,250,100,200) //core colour
            );
        }

        /**
         * Returns true when compareTo is no larger than size: equal sizes, any size under a large
         * magazine, or small under medium. A small magazine therefore only serves small weapons.
         */
        private boolean isSmallerOrEqualSize(WeaponAPI.WeaponSize size, WeaponAPI.WeaponSize compareTo){
            if(size.equals(compareTo)){return true;}
            if(size.equals(WeaponAPI.WeaponSize.LARGE)) {return true;}
            if(size.equals(WeaponAPI.WeaponSize.MEDIUM) && compareTo.equals(WeaponAPI.WeaponSize.SMALL)) {return true;}
            return false;
        }


}
