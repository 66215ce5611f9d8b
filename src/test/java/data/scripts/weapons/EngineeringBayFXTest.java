package data.scripts.weapons;

import static org.junit.Assert.assertEquals;

import com.fs.starfarer.api.combat.WeaponAPI.WeaponSize;

import org.junit.Test;
import org.lwjgl.util.vector.Vector2f;

import standin.ArmorGrid;
import standin.Engine;
import standin.Ship;
import standin.Viewport;
import standin.Weapon;

public class EngineeringBayFXTest {

    private static final float FRAME = 1f / 60f;

    private final Engine engine = new Engine(new Viewport(new Vector2f(), 1000f, 500f));
    // 7x7 cells of 10 units, cell {3,3} under the ship's centre, each at 20 of 50 armor.
    private final ArmorGrid armor = new ArmorGrid(new Vector2f(), 3, 3, 10f, 50f, 20f);
    private final Ship ship = new Ship(new Vector2f(), 1000f, armor, null);
    private final yrxp_EngineeringBayFX script = new yrxp_EngineeringBayFX();

    private Weapon bay(WeaponSize size, float x, float y) {
        return ship.mount(new Weapon("yrex_engineering_bay", size, new Vector2f(x, y), 0, 0));
    }

    private void assertRepaired(float amount, int x, int y) {
        // A cell passes when it holds its starting 20 plus the expected rise, within 1e-4.
        assertEquals("cell " + x + "," + y, 20f + amount, armor.getArmorValue(x, y), 1e-4f);
    }

    @Test
    public void repairsTheCellUnderTheBayAndSpreadsRingByRingEverySecond() {
        Weapon bay = bay(WeaponSize.SMALL, 0f, 0f);
        script.advance(FRAME, engine, bay);

        // SMALL reaches two rings out, 0.05 a cell.
        assertRepaired(0.05f, 3, 3);
        assertRepaired(0.05f, 4, 3);
        assertRepaired(0.05f, 5, 3);
        assertRepaired(0.05f, 4, 4);
        assertRepaired(0f, 6, 3);
        // A single repair pass asks the engine for one arc.
        assertEquals(1, engine.arcs.size());

        // Quarter-second frames: four use up the interval, the fifth repairs again.
        for (int frame = 0; frame < 4; frame++) script.advance(0.25f, engine, bay);
        assertRepaired(0.05f, 3, 3);
        script.advance(0.25f, engine, bay);
        // At 1.25 s after the first call, the cell has risen twice: 20 + 0.05 + 0.05.
        assertRepaired(0.1f, 3, 3);
    }

    @Test
    public void largeBayNearTheEdgeRepairsEachCellOnceAndStaysInsideTheGrid() {
        // With cells of 10, (-20, -20) maps to {3 + round(-2), 3 + round(-2)} = {1, 1}, one cell
        // in from the low corner, so any ring wider than one cell runs past the edge.
        script.advance(FRAME, engine, bay(WeaponSize.LARGE, -20f, -20f));

        assertRepaired(0.3f, 1, 1);
        assertRepaired(0.3f, 0, 1);
        assertRepaired(0.3f, 2, 1);
        assertRepaired(0.3f, 1, 0);
        assertRepaired(0.3f, 1, 2);
        for (int x = 0; x < 7; x++) {
            for (int y = 0; y < 7; y++) {
                float rise = armor.getArmorValue(x, y) - 20f;
                // rise * (rise - 0.3) is 0 only for a rise of 0 or 0.3; a cell repaired twice
                // would rise 0.6 and give 0.18.
                assertEquals("cell " + x + "," + y, 0f, rise * (rise - 0.3f), 1e-4f);
            }
        }
    }

    @Test
    public void fullOriginCellIsLeftWhileTheRepairStillSpreads() {
        // This puts the origin cell at the grid's maximum of 50, an armor fraction of 1.
        armor.setArmorValue(3, 3, 50f);
        script.advance(FRAME, engine, bay(WeaponSize.SMALL, 0f, 0f));

        assertEquals(50f, armor.getArmorValue(3, 3), 0f);
        assertRepaired(0.05f, 3, 4);
        assertRepaired(0.05f, 3, 5);
    }

    @Test
    public void pausedDisabledOrOffTheGridBayRepairsNothing() {
        Weapon bay = bay(WeaponSize.LARGE, 0f, 0f);
        engine.paused = true;
        script.advance(FRAME, engine, bay);
        engine.paused = false;
        bay.disable(false);
        script.advance(FRAME, engine, bay);
        // particles stays at 0 over both calls, so neither the paused bay nor the disabled bay
        // drew anything.
        assertEquals(0, engine.particles);

        // (100, 0) maps to column 3 + round(10) = 13, outside 0 to 6, so getCellAtLocation returns
        // null and no cell may change.
        new yrxp_EngineeringBayFX().advance(FRAME, engine, bay(WeaponSize.LARGE, 100f, 0f));
        for (int x = 0; x < 7; x++) {
            for (int y = 0; y < 7; y++) assertRepaired(0f, x, y);
        }
    }
}
