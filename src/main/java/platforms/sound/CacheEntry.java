package platforms.sound;

import platforms.Android.tools.Mesh;

// cache entry: a word's glyph mesh and its character count
class CacheEntry {
    public int count;
    public Mesh data;

    public CacheEntry(int c,Mesh m) {
        // This count is what the size listener adds and subtracts against its limit.
        this.count = c;
        this.data = m;
    }
}
