package platforms.Android.tools;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An int-keyed cache that evicts its least recently used entries while its listener says it is
 * full. The entry just put is never evicted by its own put.
 */
public final class ObjectCache<T> {
    private final CacheListener<T> listener;
    private final LinkedHashMap<Integer, T> entries = new LinkedHashMap<Integer, T>(16, 0.75f, true);

    public ObjectCache(CacheListener<T> listener) {
        this.listener = listener;
    }

    public T get(int key) {
        return entries.get(key);
    }

    public void put(int key, T entry) {
        T previous = entries.put(key, entry);
        if (previous != null) {
            listener.removeSize(key, previous);
        }
        listener.addSize(key, entry);
        Iterator<Map.Entry<Integer, T>> it = entries.entrySet().iterator();
        while (listener.isFull() && it.hasNext()) {
            Map.Entry<Integer, T> oldest = it.next();
            if (oldest.getKey() != key && listener.isEvictable(oldest.getKey(), oldest.getValue())) {
                it.remove();
                listener.removeSize(oldest.getKey(), oldest.getValue());
            }
        }
    }

    public void clear() {
        for (Map.Entry<Integer, T> e : entries.entrySet()) {
            listener.removeSize(e.getKey(), e.getValue());
        }
        entries.clear();
        listener.reset();
    }
}
