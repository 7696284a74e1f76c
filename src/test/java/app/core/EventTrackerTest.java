/*
 * Drives EventTracker as an int-keyed map past its small constructor settings. 200 keys from -50
 * to 149 go in, key 7 is replaced, and the 50 even keys 0 to 98 come out. Then update runs before
 * size, lookups, key enumeration and clear are checked.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class EventTrackerTest {

    @Test
    public void keepsEveryKeyThroughGrowthRemovalAndUpdate() {
        EventTracker tracker = new EventTracker(4, 75, 4);
        for (int key = -50; key < 150; key++) {
            assertNull(tracker.put(key, Integer.valueOf(key)));
        }
        assertEquals(Integer.valueOf(7), tracker.put(7, "seven"));   // the displaced value
        for (int key = 0; key < 100; key += 2) {
            assertEquals(Integer.valueOf(key), tracker.remove(key));
        }
        tracker.update();
        // 200 inserted minus 50 removed; replacing key 7 adds no entry.
        assertEquals(150, tracker.size());
        assertFalse(tracker.contains(40));
        assertTrue(tracker.contains(41));
        assertEquals("seven", tracker.get(7));

        Set<Integer> listed = new HashSet<Integer>();
        TextBuffer keys = tracker.keys();
        while (keys.hasMoreElements()) {
            listed.add(keys.nextKey());
        }
        assertEquals(150, listed.size());
        assertTrue(listed.contains(-50) && listed.contains(149) && !listed.contains(98));
        tracker.clear();
        assertFalse(tracker.elements().hasMoreElements());
    }
}
