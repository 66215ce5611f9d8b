// Stand-in for the host game's API, which cannot run here: only the members the scripts call.
package com.fs.starfarer.api.combat;

import org.lwjgl.util.vector.Vector2f;

public interface ArmorGridAPI {

    int getRightOf();

    int getAbove();

    /** The {x, y} cell under the location, or null off the grid. */
    int[] getCellAtLocation(Vector2f location);

    float getArmorValue(int x, int y);

    float getArmorFraction(int x, int y);

    void setArmorValue(int x, int y, float value);
}
