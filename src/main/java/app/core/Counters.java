package app.core;

import platforms.sound.Assets;

/**
 * The sound and music levels, 0 to 100 (GameData values 25 and 26 divided by 2880), and the
 * players' volumes they set.
 */
public final class Counters {

    static int primary = 100;
    static int secondary = 100;

    private Counters() {
    }

    /** The sound level. */
    public static void setPrimary(int level) {
        primary = level;
        applyLevels();
    }

    /** The music level. */
    public static void setSecondary(int level) {
        secondary = level;
        applyLevels();
    }

    /** Sets each loaded player's volume: the looping slots (music) to the music level, the rest to the sound level. */
    public static void applyLevels() {
        synchronized (Assets.soundLock) {
            for (int slot = 0; slot < Assets.players.length; slot++) {
                if (Assets.players[slot] != null) {
                    float volume = (Assets.loopFlags[slot] ? secondary : primary) / 100f;
                    Assets.players[slot].setVolume(volume, volume);
                }
            }
        }
    }
}
