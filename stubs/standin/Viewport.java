// Stand-in for the host game's view of the battle, which cannot run here: a centre and the visible width and height.
package standin;

import com.fs.starfarer.api.combat.ViewportAPI;

import org.lwjgl.util.vector.Vector2f;

public class Viewport implements ViewportAPI {

    private final Vector2f center;
    private final float width;
    private final float height;

    public Viewport(Vector2f center, float width, float height) {
        this.center = center;
        this.width = width;
        this.height = height;
    }

    @Override
    public Vector2f getCenter() { return center; }

    @Override
    public float getVisibleWidth() { return width; }

    @Override
    public float getVisibleHeight() { return height; }
}
