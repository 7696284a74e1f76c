/*
 * Cache hit, miss and eviction counts with an expiry flag and creation time.
 */
package platforms.sound;

public class StatsSnapshot {
    public int hits;
    public int misses;
    public int evictions;
    boolean expired;
    public long createdAt = System.currentTimeMillis();
}
