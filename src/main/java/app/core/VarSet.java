package app.core;

import java.util.HashMap;

/**
 * One variable of the scene's objects: a value (a value box or an IndexList) for each object id.
 */
public final class VarSet {

    private final HashMap<Integer, Object> values = new HashMap<Integer, Object>();

    /** Stores the object's value and returns the one it replaces, or null. */
    public Object put(int id, Object value) {
        return values.put(id, value);
    }

    public Object get(int id) {
        return values.get(id);
    }

    /** Takes the object's value out and returns it, or null. */
    public Object fetch(int id) {
        return values.remove(id);
    }
}
