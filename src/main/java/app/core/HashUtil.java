package app.core;

/**
 * Small integer hashes (31-multiplier, as String.hashCode) and the length of a 2-D offset.
 */
public final class HashUtil {

    private HashUtil() {
    }

    /** Starts a running hash. */
    public static int begin(int seed) {
        return seed;
    }

    /** Adds one character to a running hash. */
    public static int update(int hash, char ch) {
        return 31 * hash + ch;
    }

    /** The hash of a lone value. */
    public static int hash(short value) {
        return combine(begin(0), value);
    }

    /** Adds one value to a running hash. */
    public static int combine(int hash, int value) {
        return 31 * hash + value;
    }

    /** The length of the offset (dx, dy), rounded down: distance(3, 4) is 5. */
    public static int distance(long dx, long dy) {
        return (int) Math.sqrt((double) (dx * dx + dy * dy));
    }
}
