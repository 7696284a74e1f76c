package app.core;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * The keys of an EventTracker, as taken by EventTracker.keys(): read them with nextKey(), or
 * boxed with nextElement(). Changing the tracker afterwards does not change the keys listed.
 */
public final class TextBuffer implements Enumeration {
    private final int[] keys;
    private final int count;
    private int position;

    TextBuffer(int[] keys, int count) {
        this.keys = keys;
        this.count = count;
    }

    public boolean hasMoreElements() {
        return position < count;
    }

    public int nextKey() {
        if (position >= count) {
            throw new NoSuchElementException();
        }
        return keys[position++];
    }

    public Object nextElement() {
        return Integer.valueOf(nextKey());
    }
}
