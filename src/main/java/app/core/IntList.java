package app.core;

/**
 * A lightweight int-array-based list. Removed entries are marked with -1
 * and squeezed out by {@link #compact()}.
 * Not thread-safe.
 */
public final class IntList {

    /**
     * Slots 0 to size-1 hold live values or -1 tombstones. A -1 is never told apart from a removed
     * entry, so an added -1 is dropped by compact() and by the tail trim in remove().
     */
    public int[] items;
    /** Number of used slots, including entries marked as removed. */
    public int size;     
    /** Number of live entries. */
    public int modCount; 
    private int initialCapacity;

    /** Create an empty list with default capacity (512). */
    public IntList() {
        this(512);
    }

    /**
     * Create an empty list with the specified initial capacity.
     *
     * @param initialCapacity initial array capacity
     */
    public IntList(int initialCapacity) {
        this.items = new int[initialCapacity];
        this.size = 0;
        this.modCount = 0;
        this.initialCapacity = initialCapacity;
    }

    /**
     * Deep copy of another IntList.
     * Copies all elements and allocates an independent array.
     *
     * @param other the list to copy
     */
    public IntList(IntList other) {
        this.size = other.size;
        this.modCount = other.modCount;
        this.initialCapacity = other.initialCapacity;
        // The whole array is copied, including slots past size.
        this.items = new int[other.items.length];
        System.arraycopy(other.items, 0, this.items, 0, other.items.length);
    }

    /**
     * Append all values from the given array. Grows the internal array if needed.
     *
     * @param values source array to append
     * @return the new size
     */
    public final int addAll(int[] values) {
        // 1. Detect overflow — grow by the needed amount plus 1.5× the current length
        int needed = size + values.length;

        // Both branches grow the same way; growing on an exact fit leaves at least one free slot.
        // E.g. length 512, size 510, adding 10: needed 520, new length 520 + 768 = 1288.
        if (needed == items.length) {
            // Exact fit — grow to accommodate
            int[] grown = new int[needed + (items.length * 3 / 2)];
            System.arraycopy(items, 0, grown, 0, items.length);
            items = grown;
        } else if (needed > items.length) {
            // Overflow — grow by at least the needed amount
            int[] grown = new int[needed + (items.length * 3 / 2)];
            System.arraycopy(items, 0, grown, 0, items.length);
            items = grown;
        }

        // 2. Copy values into the array at the current size offset
        System.arraycopy(values, 0, items, size, values.length);

        // 3. Update size
        modCount += values.length;
        size += values.length;

        return size;
    }

    /** Returns a deep copy of this list. */
    @Override
    public IntList clone() {
        return new IntList(this);
    }

    /**
     * Returns true if the list contains the given value.
     *
     * @param value value to search for
     * @return true if found
     */
    public final boolean contains(int value) {
        boolean found = false;
        // Tombstones are scanned too, so contains(-1) is true while any removed entry is not yet
        // compacted.
        for (int i = 0; i < size; i++) {
            if (items[i] == value) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Appends a value to the end. Grows the internal array if needed.
     *
     * @param value value to append
     * @return the new size
     */
    public final int add(int value) {
        int len = items.length;
        if (size >= len) {
            // Grow: 1.5x plus one slot so that small arrays grow as well
            int[] grown = new int[len * 3 / 2 + 1];
            System.arraycopy(items, 0, grown, 0, len);
            items = grown;
        }

        items[size] = value;
        // modCount counts live entries, so it rises with size here but falls alone in remove.
        modCount++;
        ++size;

        return size;
    }


    /**
     * Removes all elements. Replaces the internal array with one of the
     * initial capacity if it has grown beyond it.
     */
    public final void clear() {
        // A kept array still holds its old values; size 0 hides them.
        size = 0;
        modCount = 0;

        // Free memory for arrays that grew beyond the initial capacity
        if (items.length > initialCapacity) {
            items = new int[initialCapacity];
        }
    }

    /**
     * Get the value at the given index.
     *
     * @param index 0-based index
     * @return value at the given index
     */
    public final int get(int index) {
        // Checked only against the array length, not size; a removed entry reads as -1.
        return items[index];
    }

    /**
     * Compacts the list by removing gaps where entries were set to -1
     * (tombstones from {@link #remove(int)}). Only compacts if the size
     * exceeds 90% of the array length, or if fewer than half of the used
     * slots hold live entries.
     */
    public final void compact() {
        // With length 512 the first test fires above size 460. The second fires when fewer than
        // half the used slots are live. modCount stays as it is, since live entries are only
        // moved.
        if (size > items.length * 9 / 10 || modCount < size / 2) {
            int removed = 0;
            for (int i = 0; i < size; i++) {
                if (items[i] == -1) {
                    removed++;
                } else if (removed != 0) {
                    items[i - removed] = items[i];
                    // The vacated slot gets -1, so every slot from the new size to the old size
                    // holds -1.
                    items[i] = -1;
                }
            }
            size -= removed;
        }
    }

    /**
     * Shrinks the array to fit the current size (plus 50% headroom).
     * Only acts when the list is larger than the initial capacity
     * but smaller than half the array length.
     */
    public final void trimToSize() {
        int len = items.length;
        if (size > initialCapacity && size < items.length / 2) {
            // Never shrinks below the initial capacity; e.g. size 600 in a 2000-slot array gives
            // 900 slots. Tombstones count in size and are copied too.
            int[] shrunk = new int[size * 3 / 2];
            System.arraycopy(items, 0, shrunk, 0, size);
            items = shrunk;
        }
    }

    /**
     * Marks the first occurrence of the given value as a tombstone (-1)
     * and decrements modCount. If the removed element is the last one
     * (size-1), shrinks the size past trailing tombstones.
     *
     * @param value value to remove
     */
    public final void remove(int value) {
        for (int i = 0; i < size; i++) {
            if (items[i] == value) {

                // mark for later cleanup
                modCount--;
                // After the tail slot is cleared, the loop also walks back over earlier
                // tombstones: [5, -1, 7] with size 3, removing 7, leaves size 1.
                items[i] = -1;

                // if last entry removed, shrink size immediately
                while (size > 0 && i == size - 1 && items[i] == -1) {
                    size--;
                    i--;
                }

                break;
            }
        }
    }

    /**
     * Marks the entry at the given index as a tombstone (-1)
     * and decrements modCount. If the removed element is the last one
     * (size-1), shrinks the size past trailing tombstones.
     *
     * @param index 0-based index to remove
     */
    public final void removeAt(int index) {
        // mark for later cleanup
        items[index] = -1;
        // Each call lowers modCount by one, whatever the slot held.
        modCount--;

        // if last entry removed, shrink size immediately
        while (size > 0 && index == size - 1 && items[index] == -1) {
            size--;
            index--;
        }
    }

}
