// Stand-in for the host game's API, which cannot run here: only the members the scripts call.
package com.fs.starfarer.api;

import com.fs.starfarer.api.combat.CombatEngineAPI;

public class Global {

    private static CombatEngineAPI combatEngine;
    private static SoundPlayerAPI soundPlayer;

    public static CombatEngineAPI getCombatEngine() { return combatEngine; }

    public static void setCombatEngine(CombatEngineAPI engine) { combatEngine = engine; }

    public static SoundPlayerAPI getSoundPlayer() { return soundPlayer; }

    public static void setSoundPlayer(SoundPlayerAPI player) { soundPlayer = player; }
}
