// Stand-in for the host game's armor grid, which cannot run here: (2*rightOf+1) x (2*above+1) cells in an array,
// cell {rightOf, above} under the ship's centre, x growing along +x and y along +y.
package standin;

import com.fs.starfarer.api.combat.ArmorGridAPI;

import java.util.Arrays;

import org.lwjgl.util.vector.Vector2f;

public class ArmorGrid implements ArmorGridAPI {

    private final Vector2f center;
    private final int rightOf;
    private final int above;
    private final float cellSize;
    private final float maxArmorPerCell;
    private final float[][] cells;

    /** Every cell starts at armor. */
    public ArmorGrid(Vector2f center, int rightOf, int above, float cellSize, float maxArmorPerCell, float armor) {
        this.center = center;
        this.rightOf = rightOf;
        this.above = above;
        this.cellSize = cellSize;
        this.maxArmorPerCell = maxArmorPerCell;
        cells = new float[2 * rightOf + 1][2 * above + 1];
        for (float[] column : cells) {
            Arrays.fill(column, armor);
        }
    }

    @Override
    public int getRightOf() { return rightOf; }

    @Override
    public int getAbove() { return above; }

    @Override
    public int[] getCellAtLocation(Vector2f location) {
        int x = rightOf + Math.round((location.x - center.x) / cellSize);
        int y = above + Math.round((location.y - center.y) / cellSize);
        if (x < 0 || y < 0 || x >= cells.length || y >= cells[0].length) return null;
        return new int[] {x, y};
    }

    @Override
    public float getArmorValue(int x, int y) { return cells[x][y]; }

    @Override
    public float getArmorFraction(int x, int y) { return cells[x][y] / maxArmorPerCell; }

    @Override
    public void setArmorValue(int x, int y, float value) { cells[x][y] = value; }
}
