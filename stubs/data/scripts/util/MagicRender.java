// Replacement for the game library's data.scripts.util.MagicRender, which no registry serves: own code, only screenCheck.
package data.scripts.util;

import com.fs.starfarer.api.Global;
import com.fs.starfarer.api.combat.ViewportAPI;

import org.lwjgl.util.vector.Vector2f;

public class MagicRender {

    /**
     * True when the point lies inside the combat engine's viewport grown on each side by distance
     * times its width and height.
     */
    public static boolean screenCheck(float distance, Vector2f point) {
        ViewportAPI viewport = Global.getCombatEngine().getViewport();
        Vector2f center = viewport.getCenter();
        return Math.abs(point.x - center.x) <= viewport.getVisibleWidth() * (0.5f + distance)
                && Math.abs(point.y - center.y) <= viewport.getVisibleHeight() * (0.5f + distance);
    }
}
