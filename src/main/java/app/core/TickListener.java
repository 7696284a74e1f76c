package app.core;

/**
 * Anything the scene advances once per frame: the scene itself, its schedulers and the objects in
 * its slots.
 */
public interface TickListener {
    /** Advances by the given elapsed time. */
    void tick(long elapsed);
}
