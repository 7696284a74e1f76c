/*
 * Measures the cache's load as the sum of CacheEntry.count, the characters in each cached word.
 * Additions add to it, removals subtract and release the entry's mesh, and reset zeroes it; every
 * entry may be evicted.
 */
package platforms.sound;

import platforms.Android.tools.CacheListener;

// Counts cached characters; the cache is full at 500
class SizeTrackingListener implements CacheListener<CacheEntry> {
    private int totalSize;
    final FontRenderer owner;

    SizeTrackingListener(FontRenderer fr) {
        this.owner = fr;
        this.totalSize = 0;
    }

    @Override
    public void reset() {
        this.totalSize = 0;
    }

    @Override
    public void addSize(int hash, CacheEntry entry) {
        this.totalSize += entry.count;
    }

    @Override
    public void removeSize(int hash, CacheEntry entry) {
        if (entry != null) {
            this.totalSize -= entry.count;
            if (entry.data != null) {
                entry.data.release();
            }
        }
    }

    @Override
    public boolean isFull() {
        // With 480 characters cached, adding a 25-character word gives 505, which counts as full.
        return this.totalSize >= 500;
    }

    @Override
    public boolean isEvictable(int hash, CacheEntry entry) {
        return true;
    }
}
