/*
 * When a harpoon projectile strikes hull or armor, this pulls the firing ship and the struck
 * entity toward each other with equal 1000-unit impulses along the line between their centres. It
 * then plays a reel sound at the impact point when that point is close enough to the screen.
 * Shield hits do nothing.
 */
package data.scripts.weapons;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.OnHitEffectPlugin;
import com.fs.starfarer.api.combat.listeners.ApplyDamageResultAPI;

import data.scripts.util.MagicRender;

import java.awt.Color;

import org.lazywizard.lazylib.VectorUtils;
import org.lazywizard.lazylib.combat.CombatUtils;
import org.lwjgl.util.vector.Vector2f;

public class yrxp_HarpoonOnHit implements OnHitEffectPlugin {

    private Vector2f particleVelocity1;
    private Vector2f particleVelocity2;
    private Color particleColor = new Color (200,100,166,225);

    private float particleSize = 3f;
    private float particleBrightness = 1.48f;
    private float particleDuration = 1.75f;
    private float explosionSize = 360f;
    private float explosionSize2 = 150f;
    private float explosionDuration = 0.33f;
    private float explosionDuration2 = 1.4f;

    public void onHit(DamagingProjectileAPI projectile, CombatEntityAPI target, Vector2f point, boolean shieldHit, ApplyDamageResultAPI damageResult, CombatEngineAPI engine) {

        //Does nothing if the harpoon hit a shield
        if (shieldHit) return;



        // Angle in degrees from the source ship to the target. For example, a source at (0,0) and
        // a target at (100,0) gives 0, so the target is pushed at 180 (back toward the source) and
        // the source at 0 (toward the target).
        float parentShipAngle = VectorUtils.getAngle(projectile.getSource().getLocation(), target.getLocation());
        float targetShipAngle = parentShipAngle + 180f;

        CombatUtils.applyForce(target, targetShipAngle, 1000f);
        CombatUtils.applyForce(projectile.getSource(), parentShipAngle, 1000f);

        if (MagicRender.screenCheck(0.2f,point))	{ // only play the reel sound if it isn't off-screen.
            Global.getSoundPlayer().playSound("yrex_harpoon_reel", 1f, 1f, point, target.getVelocity());
        }

    }

}
