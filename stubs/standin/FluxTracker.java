// Stand-in for the host game's flux tracker, which cannot run here.
package standin;

import com.fs.starfarer.api.combat.FluxTrackerAPI;

public class FluxTracker implements FluxTrackerAPI {

    private final float maxFlux;
    private float flux;

    public FluxTracker(float maxFlux, float flux) {
        this.maxFlux = maxFlux;
        this.flux = flux;
    }

    public float getCurrFlux() { return flux; }

    @Override
    public float getFluxLevel() { return flux / maxFlux; }

    @Override
    public void decreaseFlux(float amount) { flux = Math.max(0f, flux - amount); }
}
