// Stand-in for the host game's API, which cannot run here: only the members the scripts call.
package com.fs.starfarer.api.combat;

import org.lwjgl.util.vector.Vector2f;

public interface WeaponAPI {

    enum WeaponSize { SMALL, MEDIUM, LARGE }

    String getId();

    ShipAPI getShip();

    Vector2f getLocation();

    WeaponSpecAPI getSpec();

    WeaponSize getSize();

    boolean isDisabled();

    void disable(boolean permanent);

    boolean usesAmmo();

    int getAmmo();

    int getMaxAmmo();

    void setAmmo(int ammo);

    void resetAmmo();
}
