// Stand-in for the host game's API, which cannot run here: only the members the scripts call.
package com.fs.starfarer.api.combat.listeners;

/** The scripts take it and read nothing from it. */
public interface ApplyDamageResultAPI {
}
