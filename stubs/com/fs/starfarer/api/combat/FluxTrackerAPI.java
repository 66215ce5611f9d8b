// Stand-in for the host game's API, which cannot run here: only the members the scripts call.
package com.fs.starfarer.api.combat;

public interface FluxTrackerAPI {

    float getFluxLevel();

    void decreaseFlux(float amount);
}
