package app.core.data;

import platforms.sound.Updatable;

/**
 * A pooled record of the clock time at which a tracked rule last started or repeated
 * (SkyTickHandler's trackers). Taken from and given back to Assets.eventPool.
 */
public final class TimedEvent implements Updatable {

    public long time;

    /** Clears the record when the pool takes it back. */
    @Override
    public void update() {
        time = 0;
    }
}
