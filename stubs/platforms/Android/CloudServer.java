package platforms.Android;

import java.util.Hashtable;

/**
 * Stand-in for the game's remote cloud save server, which cannot be had here: it keeps, in this
 * process, the last value received for each key and gives them all back.
 */
public final class CloudServer {

    private static final Hashtable values = new Hashtable();

    private CloudServer() {
    }

    /** Keeps the values received; returns true when they are stored. */
    public static synchronized boolean save(Hashtable received) {
        values.putAll(received);
        return true;
    }

    /** A copy of everything kept so far. */
    public static synchronized Hashtable load() {
        return (Hashtable) values.clone();
    }
}
