package app.core;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A table from int keys to objects (open addressing). A removed key leaves a marker in its slot
 * until the table is rebuilt: when it grows, or by update(), which drops the markers.
 */
public final class EventTracker {
    private static final Object REMOVED = new Object();

    private final int loadPercent;
    private final int growBy;
    private int[] keys;
    private Object[] values;
    /** Live entries. */
    private int size;
    /** Live entries plus removal markers. */
    private int used;

    public EventTracker() {
        this(16, 75, 16);
    }

    /**
     * @param capacity    slots to start with
     * @param loadPercent the table is rebuilt larger once live entries and markers fill this
     *                    percentage of the slots
     * @param growBy      slots added on each rebuild (at least doubling the live entries)
     */
    public EventTracker(int capacity, int loadPercent, int growBy) {
        this.loadPercent = loadPercent;
        this.growBy = growBy;
        this.keys = new int[Math.max(capacity, 1)];
        this.values = new Object[keys.length];
    }

    private int slotOf(int key) {
        int i = (key & 0x7fffffff) % keys.length;
        while (values[i] != null) {
            if (values[i] != REMOVED && keys[i] == key) {
                return i;
            }
            i = (i + 1) % keys.length;
        }
        return -1;
    }

    public boolean contains(int key) {
        return slotOf(key) != -1;
    }

    public Object get(int key) {
        int i = slotOf(key);
        return i == -1 ? null : values[i];
    }

    /** Returns the value the key held before, or null. A null value removes the key. */
    public Object put(int key, Object value) {
        if (value == null) {
            return remove(key);
        }
        int i = slotOf(key);
        if (i != -1) {
            Object previous = values[i];
            values[i] = value;
            return previous;
        }
        if ((used + 1) * 100 > keys.length * loadPercent) {
            rebuild(Math.max(keys.length + growBy, size * 2 + 1));
        }
        i = (key & 0x7fffffff) % keys.length;
        while (values[i] != null && values[i] != REMOVED) {
            i = (i + 1) % keys.length;
        }
        if (values[i] == null) {
            used++;
        }
        keys[i] = key;
        values[i] = value;
        size++;
        return null;
    }

    /** Returns the value the key held, or null. */
    public Object remove(int key) {
        int i = slotOf(key);
        if (i == -1) {
            return null;
        }
        Object previous = values[i];
        values[i] = REMOVED;
        size--;
        return previous;
    }

    public int size() {
        return size;
    }

    public void clear() {
        for (int i = 0; i < values.length; i++) {
            values[i] = null;
        }
        size = 0;
        used = 0;
    }

    /** Drops the markers of removed keys. */
    public void update() {
        if (used > size) {
            rebuild(keys.length);
        }
    }

    public TextBuffer keys() {
        int[] list = new int[size];
        int n = 0;
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null && values[i] != REMOVED) {
                list[n++] = keys[i];
            }
        }
        return new TextBuffer(list, n);
    }

    public Enumeration elements() {
        Vector list = new Vector(size);
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null && values[i] != REMOVED) {
                list.addElement(values[i]);
            }
        }
        return list.elements();
    }

    private void rebuild(int capacity) {
        int[] oldKeys = keys;
        Object[] oldValues = values;
        keys = new int[capacity];
        values = new Object[capacity];
        size = 0;
        used = 0;
        for (int i = 0; i < oldValues.length; i++) {
            if (oldValues[i] != null && oldValues[i] != REMOVED) {
                put(oldKeys[i], oldValues[i]);
            }
        }
    }
}
