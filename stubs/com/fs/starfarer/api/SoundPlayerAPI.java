// Stand-in for the host game's API, which cannot run here: only the members the scripts call.
package com.fs.starfarer.api;

import org.lwjgl.util.vector.Vector2f;

public interface SoundPlayerAPI {

    void playSound(String id, float pitch, float volume, Vector2f location, Vector2f velocity);
}
