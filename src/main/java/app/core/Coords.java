package app.core;

/** Fixed-point conversions: 2880 units are 1. */
public final class Coords {

    private Coords() {
    }
}
