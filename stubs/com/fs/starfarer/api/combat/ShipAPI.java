// Stand-in for the host game's API, which cannot run here: only the members the scripts call.
package com.fs.starfarer.api.combat;

import java.util.List;

public interface ShipAPI extends CombatEntityAPI {

    ArmorGridAPI getArmorGrid();

    FluxTrackerAPI getFluxTracker();

    List<WeaponAPI> getUsableWeapons();
}
