package app.core;

import app.scene.ArrayReader;

/** Fixed-point conversions: 2880 units are 1. */
public final class Coords {

    /** Units in one whole. */
    static final int ONE = 2880;

    /**
     * Two settings that are on at 2880: a notice is shown unless both are on. Nothing in the game
     * sets them yet.
     */
    public static int horizontal;
    public static int vertical;

    /** The last use stamp handed out (MapTile). */
    public static int useCounter;

    private Coords() {
    }

    /** Units to a whole number, rounded toward 0: 11520 gives 4. */
    public static int toInt(long units) {
        return (int) (units / ONE);
    }

    /** A whole number in units: 4 gives 11520. */
    public static int toUnits(int value) {
        return value * ONE;
    }

    /** Units to pixels; roundUp counts a part pixel as a whole one (sizes), otherwise it is dropped. */
    public static int toPixels(int units, boolean roundUp) {
        if (roundUp) {
            return (int) Math.ceil(units / (double) ONE);
        }
        return units / ONE;
    }

    /** A display x in pixels to units of the 800-pixel-wide screen. */
    public static int scaleX(int displayX) {
        return (int) (displayX * 800L * ONE / ArrayReader.displayWidth);
    }

    /** A display y in pixels to units of the 480-pixel-high screen. */
    public static int scaleY(int displayY) {
        return (int) (displayY * 480L * ONE / ArrayReader.displayHeight);
    }

    /** A display length in pixels to pixels of the 800-pixel-wide screen. */
    public static int scaleLength(int displayLength) {
        return (int) (displayLength * 800L / ArrayReader.displayWidth);
    }
}
