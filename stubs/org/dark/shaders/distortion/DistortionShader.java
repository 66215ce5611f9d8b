// Stand-in for the game's renderer library org.dark.shaders.distortion, which cannot run here: nothing is drawn.
package org.dark.shaders.distortion;

import java.util.ArrayList;
import java.util.List;

/** Keeps each added distortion for the example to print and the tests to read. */
public class DistortionShader {

    private static final List<WaveDistortion> DISTORTIONS = new ArrayList<>();

    public static void addDistortion(WaveDistortion distortion) {
        DISTORTIONS.add(distortion);
    }

    public static List<WaveDistortion> getDistortions() {
        return DISTORTIONS;
    }
}
