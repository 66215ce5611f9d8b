// Stand-in for the host game's combat engine and sound player, which cannot run here: keeps what the scripts ask of it.
package standin;

import com.fs.starfarer.api.SoundPlayerAPI;
import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.DamageType;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.ViewportAPI;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.lwjgl.util.vector.Vector2f;

public class Engine implements CombatEngineAPI, SoundPlayerAPI {

    /** An EMP arc asked for. */
    public static class Arc {
        public final CombatEntityAPI target;
        public final float damage;
        public final float emp;
        public final boolean piercesShields;

        Arc(CombatEntityAPI target, float damage, float emp, boolean piercesShields) {
            this.target = target;
            this.damage = damage;
            this.emp = emp;
            this.piercesShields = piercesShields;
        }

        @Override
        public String toString() {
            return "arc to " + target.getLocation() + ", damage " + damage + ", emp " + emp + (piercesShields ? ", piercing shields" : "");
        }
    }

    /** Damage applied. */
    public static class Damage {
        public final CombatEntityAPI target;
        public final float amount;
        public final DamageType type;

        Damage(CombatEntityAPI target, float amount, DamageType type) {
            this.target = target;
            this.amount = amount;
            this.type = type;
        }

        @Override
        public String toString() {
            return amount + " " + type + " damage";
        }
    }

    public boolean paused;
    private final ViewportAPI viewport;
    public int particles;
    public final List<Vector2f> explosions = new ArrayList<>();
    public final List<Arc> arcs = new ArrayList<>();
    public final List<Damage> damage = new ArrayList<>();
    public final List<String> sounds = new ArrayList<>();

    public Engine(ViewportAPI viewport) {
        this.viewport = viewport;
    }

    @Override
    public boolean isPaused() { return paused; }

    @Override
    public ViewportAPI getViewport() { return viewport; }

    /**
     * This only counts the call; the game's engine draws a particle.
     */
    @Override
    public void addSmoothParticle(Vector2f location, Vector2f velocity, float size, float brightness, float duration, Color color) {
        particles++;
    }

    @Override
    public void spawnExplosion(Vector2f location, Vector2f velocity, Color color, float size, float duration) {
        explosions.add(new Vector2f(location));
    }

    /**
     * This records the arc without dealing its damage or EMP, which the game's engine does.
     */
    @Override
    public void spawnEmpArc(ShipAPI damageSource, Vector2f point, CombatEntityAPI pointAnchor, CombatEntityAPI empTarget, DamageType damageType, float damage, float emp, float maxRange, String impactSoundId, float thickness, Color fringe, Color core) {
        arcs.add(new Arc(empTarget, damage, emp, false));
    }

    @Override
    public void spawnEmpArcPierceShields(ShipAPI damageSource, Vector2f point, CombatEntityAPI pointAnchor, CombatEntityAPI empTarget, DamageType damageType, float damage, float emp, float maxRange, String impactSoundId, float thickness, Color fringe, Color core) {
        arcs.add(new Arc(empTarget, damage, emp, true));
    }

    /**
     * This records the target, amount and type and applies nothing, unlike the game; emp, shield
     * bypass and soft flux are ignored.
     */
    @Override
    public void applyDamage(CombatEntityAPI target, Vector2f point, float damage, DamageType damageType, float emp, boolean bypassShields, boolean dealsSoftFlux, Object source) {
        this.damage.add(new Damage(target, damage, damageType));
    }

    /**
     * This keeps only the id; no sound is played.
     */
    @Override
    public void playSound(String id, float pitch, float volume, Vector2f location, Vector2f velocity) {
        sounds.add(id);
    }
}
