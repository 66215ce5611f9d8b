/*
 * On every hit, shields included, this spawns a shockwave-like screen distortion at the missile's
 * position through the shader library's distortion system.
 */
package data.scripts.weapons;

import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.OnHitEffectPlugin;
import com.fs.starfarer.api.combat.listeners.ApplyDamageResultAPI;

import org.dark.shaders.distortion.DistortionShader;
import org.dark.shaders.distortion.WaveDistortion;
import org.lwjgl.util.vector.Vector2f;

public class yrxp_LargeMissileOnHit implements OnHitEffectPlugin {

    private static final Vector2f ZERO = new Vector2f();
    private final String smileySprite = "smiley";


    @Override
    public void onHit(DamagingProjectileAPI projectile, CombatEntityAPI target, Vector2f point, boolean shieldHit, ApplyDamageResultAPI damageResult, CombatEngineAPI engine) {

        // Zero velocity keeps the wave fixed where the missile struck instead of drifting.
        WaveDistortion wave = new WaveDistortion(projectile.getLocation(), ZERO);

        wave.setArcAttenuationWidth(300f);
        wave.setSize(500f);
        wave.setIntensity(150f);
        // Over one second the wave grows to full size while its intensity fades out, so it ends
        // invisible.
        wave.fadeInSize(1f);
        wave.fadeOutIntensity(1f);
        DistortionShader.addDistortion(wave);
        
    }


}
