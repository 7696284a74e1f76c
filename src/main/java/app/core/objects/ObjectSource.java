package app.core.objects;

import java.util.Vector;

import platforms.sound.Updatable;

/**
 * A pool of reusable items. obtain() hands out a free item, or a new one from createItem();
 * release() resets an item through Updatable.update() and keeps it for the next obtain(), up to
 * capacity free items.
 */
public abstract class ObjectSource {
    private final int capacity;
    private final Vector free;

    protected ObjectSource(int capacity) {
        this.capacity = capacity;
        this.free = new Vector(capacity);
    }

    /** Makes a new item when no free one is left. */
    protected abstract Updatable createItem();

    public Object obtain() {
        if (free.isEmpty()) {
            return createItem();
        }
        Object item = free.lastElement();
        free.removeElementAt(free.size() - 1);
        return item;
    }

    /** A null item is ignored. */
    public void release(Object item) {
        if (item == null) {
            return;
        }
        for (int i = 0; i < free.size(); i++) {
            if (free.elementAt(i) == item) {
                // Already free: a second release must not hand it out twice.
                return;
            }
        }
        ((Updatable) item).update();
        if (free.size() < capacity) {
            free.addElement(item);
        }
    }
}
