// Stand-in for the host game's API, which cannot run here: only the members the scripts call.
package com.fs.starfarer.api.combat;

/** The game calls advance every frame for each mount carrying this effect. */
public interface EveryFrameWeaponEffectPlugin {

    void advance(float amount, CombatEngineAPI engine, WeaponAPI weapon);
}
