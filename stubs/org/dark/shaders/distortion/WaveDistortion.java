// Stand-in for the game's renderer library org.dark.shaders.distortion, which cannot run here: nothing is drawn.
package org.dark.shaders.distortion;

import org.lwjgl.util.vector.Vector2f;

/** Keeps what it is given. */
public class WaveDistortion {

    private final Vector2f location;
    private final Vector2f velocity;
    private float arcAttenuationWidth;
    private float size;
    private float intensity;
    private float fadeInSizeTime;
    private float fadeOutIntensityTime;

    public WaveDistortion(Vector2f location, Vector2f velocity) {
        this.location = new Vector2f(location);
        this.velocity = new Vector2f(velocity);
    }

    public void setArcAttenuationWidth(float width) { arcAttenuationWidth = width; }

    public void setSize(float size) { this.size = size; }

    public void setIntensity(float intensity) { this.intensity = intensity; }

    /**
     * This only stores the time; in the real library it fades the size in over that many seconds.
     */
    public void fadeInSize(float time) { fadeInSizeTime = time; }

    public void fadeOutIntensity(float time) { fadeOutIntensityTime = time; }

    public Vector2f getLocation() { return location; }

    @Override
    public String toString() {
        return "wave at " + location + " moving " + velocity + ", arc width " + arcAttenuationWidth + ", size " + size
                + ", intensity " + intensity + ", size in over " + fadeInSizeTime + "s, intensity out over " + fadeOutIntensityTime + "s";
    }
}
