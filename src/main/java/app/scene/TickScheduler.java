/*
 * Tracks pairs of ids drawn from two GameContext lists and keeps, for each range index 0 to 2, a
 * timestamped Entry under an order-independent pair key while the pair passes checkCondition. Each
 * tick runs in a fixed order: drop keys marked expired, apply the add and remove operations queued
 * by the previous scan, rescan every pair to queue new operations, then push back the timestamps
 * of entries seen in range again. Because a scan only queues changes, a pair that comes into range
 * shows up in the cache one tick later. All state is static and shared through the single instance
 * the constructor allows.
 */
package app.scene;

import app.core.EventTracker;
import app.core.GameData;
import app.core.Geometry;
import app.core.IntList;
import app.core.TickListener;

import java.util.Enumeration;
import java.util.Vector;

public final class TickScheduler implements TickListener {

    private static TickScheduler instance = null;
    private static EventTracker cache;
    /**
     * Add and remove operations collected during a scan and applied at the start of the next tick,
     * so the cache does not change while it is being read.
     */
    private static Vector pendingOps;
    /**
     * Keys recorded by markExpired, removed from the cache at the start of the next tick.
     */
    private static Vector expired;
    /**
     * Entries found in range again during this tick, each listed once, whose time is advanced by
     * 100 after the scan.
     */
    private static Vector touched;
    /**
     * Advanced by the elapsed time passed to tick and stamped onto new entries.
     */
    private static int clock = 0;
    private GameContext gameState;
    private LoveGame listener;

    /**
     * A second construction throws, even after reset, because instance is never cleared.
     */
    public TickScheduler(LoveGame client, GameContext game) {
        if (instance != null) {
            throw new RuntimeException("Only one instance is allowed");
        }
        gameState = game;
        listener = client;
        cache = new EventTracker();
        pendingOps = new Vector();
        expired = new Vector();
        touched = new Vector();
        instance = this;
    }

    /**
     * The larger id goes in the low 16 bits and the smaller id in the high bits, so (3, 7) and (7,
     * 3) both give 7 + (3 << 16) = 196615.
     */
    private static int packKey(int first, int second) {
        return (Math.max(first, second) << 0) + (Math.min(first, second) << 16);
    }

    // Returns 0 when nothing changed, 1 when an entry was queued for adding,
    // 2 when an existing entry was touched and 3 when it was queued for removal.
    private static int processPair(GameContext game, int first, int second, int stars, int score, int rangeIndex) {
        int key = packKey(first, second);
        boolean inRange = checkCondition(game, first, second, stars, score, rangeIndex);
        // rangeIndex doubles as the Entry id, so one key can hold up to three entries, one for
        // each range.
        Entry entry = findEntry(key, rangeIndex);

        if (entry != null) {
            if (inRange) {
                // The entry is reported at most once per 100 clock units: added at time 0, it is
                // touched at clock 150 and moved to time 100, ignored at clock 180, and touched
                // again at clock 200.
                if (clock - entry.time < 100) {
                    return 0;
                }

                int found = 0;

                for (int i = 0; i < touched.size(); ++i) {
                    if (touched.elementAt(i) == entry) {
                        found = 1;
                    }
                }

                // The check for an entry already in the list keeps a pair seen twice in one tick
                // from having its time advanced twice.
                if (found == 0) {
                    touched.addElement(entry);
                }

                return 2;
            }

            // The pair has left range, so its entry is queued for removal rather than removed
            // while the scan is still running.
            queueRemove(key, rangeIndex);
            return 3;
        }

        if (inRange) {

            queueAdd(key, rangeIndex);
            return 1;
        }

        return 0;
    }

    public static final void removeExpired() {
        if (expired.size() != 0) {
            Enumeration keys = expired.elements();

            while (keys.hasMoreElements()) {
                int key = (Integer) keys.nextElement();
                cache.remove(key);
            }

            expired.removeAllElements();
        }
    }

    /**
     * Visits every pair from lists 54 and 263, skipping -1 and skipped ids. Depth counters are
     * raised around each loop and never drop below 0. Overwrites GameData.selfId and
     * pairedId as it goes.
     */
    public static final void scanPairs(GameContext game) {
        IntList outer = GameContext.lists[54];
        GameContext.entryCounts[54]++;

        for (int i = 0; i < outer.size; ++i) {
            // An id of -1 and any id in dirtyIndexes are skipped on both the outer and the inner
            // list.
            if (outer.items[i] != -1 && !GameContext.dirtyIndexes.contains(outer.items[i])) {
                GameData.selfId = outer.items[i];
                IntList inner = GameContext.lists[263];
                GameContext.entryCounts[263]++;

                for (int j = 0; j < inner.size; ++j) {
                    if (inner.items[j] != -1 && !GameContext.dirtyIndexes.contains(inner.items[j])) {
                        GameData.pairedId = inner.items[j];
                        // Each pair is tested for all three ranges, widest threshold last, and
                        // each range keeps its own Entry.
                        processPair(game, GameData.selfId, GameData.pairedId, GameData.targetId, GameData.scoreTotal, 2);
                        processPair(game, GameData.selfId, GameData.pairedId, GameData.targetId, GameData.scoreTotal, 1);
                        processPair(game, GameData.selfId, GameData.pairedId, GameData.targetId, GameData.scoreTotal, 0);
                    }
                }

                GameContext.entryCounts[263]--;
                if (GameContext.entryCounts[263] < 0) {
                    GameContext.entryCounts[263] = 0;
                }

            }
        }

        GameContext.entryCounts[54]--;
        if (GameContext.entryCounts[54] < 0) {
            GameContext.entryCounts[54] = 0;
        }

    }

    /**
     * The entry goes into the first null slot; only when every slot is filled does the array
     * double, with a minimum size of 2. A full array of 4 becomes 8, with the new entry at index
     * 4.
     */
    private static Entry[] addEntry(Entry[] entries, int id) {
        for (int i = 0; i < entries.length; ++i) {
            if (entries[i] == null) {
                entries[i] = new Entry(id, clock);
                return entries;
            }
        }

        Entry[] grown = new Entry[Math.max(1, entries.length) * 2];
        System.arraycopy(entries, 0, grown, 0, entries.length);
        grown[entries.length] = new Entry(id, clock);
        return grown;
    }

    private static int unpackHigh(int key) {
        return key >> 16;
    }

    public static TickScheduler getInstance() {
        return instance;
    }

    private static void queueAdd(int key, int id) {
        pendingOps.addElement(new PendingOp(key, id, false));
    }

    private static boolean checkCondition(GameContext game, int first, int second, int stars, int score, int rangeIndex) {
        boolean result = true;
        // A pair of an id with itself, or a pair where either sprite is in use, never counts as in
        // range. Otherwise the GameData fields are overwritten with this pair.
        if (first != second && !game.getSprite(first).inUse && !game.getSprite(second).inUse) {
            GameData.selfId = first;
            GameData.pairedId = second;
            GameData.targetId = stars;
            GameData.scoreTotal = score;

            // The pair is in range when its distance is at most 403200 for range 0, 172800 for
            // range 1 or 244800 for range 2. Any other rangeIndex always gives false.
            if ((rangeIndex != 0 || Geometry.distance(game, GameData.selfId, GameData.pairedId) > 403200L)
                    && (rangeIndex != 1 || Geometry.distance(game, GameData.selfId, GameData.pairedId) > 172800L)
                    && (rangeIndex != 2 || Geometry.distance(game, GameData.selfId, GameData.pairedId) > 244800L)) {
                result = false;
            }
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Every matching slot is set to null, but the array keeps its length and the key stays in the
     * cache.
     */
    private static Entry[] removeEntry(Entry[] entries, int id) {
        for (int i = 0; i < entries.length; ++i) {
            if (entries[i] != null && entries[i].id == id) {
                entries[i] = null;
            }
        }

        return entries;
    }

    private static int unpackLow(int key) {
        // Recovers the larger id that packKey stored in the low 16 bits, while unpackHigh returns
        // the smaller one.
        return '\uffff' & key;
    }

    private static void queueRemove(int key, int id) {
        pendingOps.addElement(new PendingOp(key, id, true));
    }

    private static Entry findEntry(int key, int id) {
        if (cache.contains(key)) {
            Entry[] entries = (Entry[]) cache.get(key);

            for (int i = 0; i < entries.length; ++i) {
                if (entries[i] != null && entries[i].id == id) {
                    return entries[i];
                }
            }

            return null;
        } else {
            return null;
        }
    }

    /**
     * Operations are applied in the order they were queued. A remove for a key that is not cached
     * is skipped, and an add for a new key starts a 4-slot array.
     */
    private static void applyQueued() {
        Enumeration ops = pendingOps.elements();

        while (ops.hasMoreElements()) {
            PendingOp op = (PendingOp) ops.nextElement();
            Entry[] entries;
            if (!cache.contains(op.key)) {
                if (op.remove) {
                    continue;
                }

                entries = new Entry[4];
            } else {
                entries = (Entry[]) cache.get(op.key);
            }

            Entry[] updated = op.remove ? removeEntry(entries, op.value) : addEntry(entries, op.value);
            cache.put(op.key, updated);
        }

        pendingOps.removeAllElements();
    }

    /**
     * Only records the keys whose pair contains the id on either side; the entries themselves are
     * dropped when the next tick runs removeExpired.
     */
    public void markExpired(int id) {
        Enumeration keys = cache.keys();

        while (keys.hasMoreElements()) {
            int key = (Integer) keys.nextElement();
            if (unpackHigh(key) == id || unpackLow(key) == id) {
                expired.addElement(new Integer(key));
            }
        }

    }

    @Override
    public void tick(long elapsed) {
        //-----------------------------------------
        // 1. Advance the clock.
        // 2. Remove expired entries
        // 3. Apply queued changes
        // 4. Scan all pairs, queueing changes
        // 5. Delay the touched entries
        //-----------------------------------------
        clock += elapsed;

        // Expired keys are removed before the queued operations are applied, so a pending add for
        // an expired key creates that key again in the same tick.
        removeExpired();
        applyQueued();

        // The scan runs only when both lists are non-empty; otherwise no operations are queued and
        // touched stays empty.
        if (GameContext.lists[263].size > 0 && GameContext.lists[54].size > 0) {
            scanPairs(gameState);
        }

        for (int i = 0; i < touched.size(); ++i) {
            ((Entry) touched.elementAt(i)).time += 100;
        }

        touched.removeAllElements();
    }

    /**
     * Clears the cache and the pending lists but leaves clock, touched and the singleton instance
     * unchanged.
     */
    public final void reset() {
        if (cache != null) {
            cache.clear();
        }
        if (expired != null) {
            expired.removeAllElements();
        }
        if (pendingOps != null) {
            pendingOps.removeAllElements();
        }
    }

    /** One id tracked under a pair key, stamped with the clock when it was added. */
    private static final class Entry {
        final int id;
        /**
         * Starts at the clock value when the entry was added and grows by 100 on each tick in
         * which the entry is touched.
         */
        int time;

        Entry(int id, int time) {
            this.id = id;
            this.time = time;
        }
    }

    /** A queued change to the entries of one key: add or remove value at the start of a tick. */
    private static final class PendingOp {
        final int key;
        final int value;
        final boolean remove;

        PendingOp(int key, int value, boolean remove) {
            this.key = key;
            this.value = value;
            this.remove = remove;
        }
    }
}
