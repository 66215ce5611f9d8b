// Stand-in for the host game's API, which cannot run here: only the members the scripts call.
package com.fs.starfarer.api.combat;

import java.awt.Color;

import org.lwjgl.util.vector.Vector2f;

public interface CombatEngineAPI {

    boolean isPaused();

    ViewportAPI getViewport();

    void addSmoothParticle(Vector2f location, Vector2f velocity, float size, float brightness, float duration, Color color);

    void spawnExplosion(Vector2f location, Vector2f velocity, Color color, float size, float duration);

    void spawnEmpArc(ShipAPI damageSource, Vector2f point, CombatEntityAPI pointAnchor, CombatEntityAPI empTarget, DamageType damageType, float damage, float emp, float maxRange, String impactSoundId, float thickness, Color fringe, Color core);

    void spawnEmpArcPierceShields(ShipAPI damageSource, Vector2f point, CombatEntityAPI pointAnchor, CombatEntityAPI empTarget, DamageType damageType, float damage, float emp, float maxRange, String impactSoundId, float thickness, Color fringe, Color core);

    void applyDamage(CombatEntityAPI target, Vector2f point, float damage, DamageType damageType, float emp, boolean bypassShields, boolean dealsSoftFlux, Object source);
}
