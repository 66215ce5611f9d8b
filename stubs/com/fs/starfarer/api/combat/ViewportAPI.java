// Stand-in for the host game's API, which cannot run here: only the members the scripts call.
package com.fs.starfarer.api.combat;

import org.lwjgl.util.vector.Vector2f;

public interface ViewportAPI {

    Vector2f getCenter();

    float getVisibleWidth();

    float getVisibleHeight();
}
