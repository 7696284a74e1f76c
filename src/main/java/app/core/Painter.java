package app.core;

/**
 * Static operations that the scripts run on the scene's objects and on the view.
 */
public final class Painter {

    private Painter() {
    }
}
