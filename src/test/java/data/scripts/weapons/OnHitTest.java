package data.scripts.weapons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fs.starfarer.api.Global;

import java.util.Collections;

import org.dark.shaders.distortion.DistortionShader;
import org.junit.Before;
import org.junit.Test;
import org.lwjgl.util.vector.Vector2f;

import standin.Engine;
import standin.Projectile;
import standin.Ship;
import standin.Viewport;

/** The two on-hit scripts, called as the game calls them when a projectile hits. */
public class OnHitTest {

    private final Engine engine = new Engine(new Viewport(new Vector2f(), 1000f, 500f));
    private final Ship shooter = new Ship(new Vector2f(), 500f, null, null);
    private final Ship target = new Ship(new Vector2f(0f, 300f), 250f, null, null);

    @Before
    public void setUp() {
        Global.setCombatEngine(engine);
        Global.setSoundPlayer(engine);
        // The distortion list is static and outlives each test object, so without this clear,
        // entries from earlier tests would be counted.
        DistortionShader.getDistortions().clear();
    }

    /**
     * The same point serves as both the projectile's location and the hit point.
     */
    private void harpoon(Vector2f point, boolean shieldHit) {
        new yrxp_HarpoonOnHit().onHit(new Projectile(point, shooter), target, point, shieldHit, null, engine);
    }

    @Test
    public void largeMissileHitAddsAWaveDistortionAtTheProjectile() {
        // The hit point passed is the origin, so a match at (40, -25) shows that the wave is
        // placed at the projectile.
        Vector2f at = new Vector2f(40f, -25f);
        new yrxp_LargeMissileOnHit().onHit(new Projectile(at, shooter), target, new Vector2f(), true, null, engine);

        assertEquals(1, DistortionShader.getDistortions().size());
        assertEquals(new Vector2f(40f, -25f), DistortionShader.getDistortions().get(0).getLocation());
    }

    @Test
    public void harpoonHullHitPullsTargetAndShooterTowardEachOther() {
        harpoon(new Vector2f(0f, 290f), false);

        // Target due north of the shooter: equal forces, the lighter target moves twice as fast.
        assertEquals(0f, shooter.getVelocity().x, 1e-4f);
        // Speed is force over mass: 2 = 1000 / 500 and 4 = 1000 / 250, so the pull is 1000 on each
        // ship.
        assertEquals(2f, shooter.getVelocity().y, 1e-4f);
        assertEquals(0f, target.getVelocity().x, 1e-4f);
        assertEquals(-4f, target.getVelocity().y, 1e-4f);
        assertEquals(Collections.singletonList("yrex_harpoon_reel"), engine.sounds);
    }

    @Test
    public void harpoonShieldHitDoesNothing() {
        harpoon(new Vector2f(0f, 290f), true);

        assertEquals(new Vector2f(), shooter.getVelocity());
        assertEquals(new Vector2f(), target.getVelocity());
        assertTrue(engine.sounds.isEmpty());
    }

    @Test
    public void harpoonReelSoundPlaysOnlyWithinTheGrownViewport() {
        // The 1000 x 500 view grown by 0.2 of its size each side reaches 700 across and 350 up.
        harpoon(new Vector2f(690f, 0f), false);
        // (690, 0) lies inside 700, so the reel sound plays.
        assertEquals(1, engine.sounds.size());

        // (710, 0) and (0, 360) lie outside the grown view, so no further sound plays.
        harpoon(new Vector2f(710f, 0f), false);
        harpoon(new Vector2f(0f, 360f), false);
        assertEquals(1, engine.sounds.size());
        // All three hull hits still pulled the shooter, 3 x 2 = 6, so the pull does not depend on
        // the sound check.
        assertEquals(6f, shooter.getVelocity().y, 1e-4f);
    }
}
