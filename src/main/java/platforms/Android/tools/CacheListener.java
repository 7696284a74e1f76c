package platforms.Android.tools;

/**
 * Told of every entry an ObjectCache takes in or lets go, it decides when the cache is full and
 * which entries may be evicted.
 */
public interface CacheListener<T> {
    void reset();

    void addSize(int key, T entry);

    void removeSize(int key, T entry);

    boolean isFull();

    boolean isEvictable(int key, T entry);
}
