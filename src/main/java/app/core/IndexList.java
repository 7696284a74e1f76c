package app.core;

import app.scene.GameContext;

/**
 * Object ids kept in a per-object variable (children, markers, piles). An entry stays set only
 * while its object is alive and still the one that was added, told by its use stamp, since
 * removed objects are not taken out of these lists and their ids are handed out again.
 * While shareCount is above zero the list is being walked; writers then store a clone() and
 * change that instead.
 */
public final class IndexList {

    public int shareCount = 0;
    private final GameContext context;
    private final IntList ids;
    private final IntList stamps;

    public IndexList(GameContext context) {
        this(context, new IntList(8), new IntList(8));
    }

    private IndexList(GameContext context, IntList ids, IntList stamps) {
        this.context = context;
        this.ids = ids;
        this.stamps = stamps;
    }

    public void add(int id) {
        MapTile tile = context.getSprite(id);
        ids.add(id);
        // Stamps start at 1, so an id with no object behind it is never set.
        stamps.add(tile != null ? tile.useStamp : 0);
    }

    public void clear() {
        ids.clear();
        stamps.clear();
    }

    /** An unshared copy of the entries. */
    @Override
    public IndexList clone() {
        return new IndexList(context, ids.clone(), stamps.clone());
    }

    public int size() {
        return ids.size;
    }

    public int get(int index) {
        return ids.items[index];
    }

    public boolean isSet(int index) {
        MapTile tile = context.getSprite(ids.items[index]);
        return tile != null && tile.useStamp == stamps.items[index];
    }

    public void lock() {
        shareCount++;
    }

    public void unlock() {
        shareCount--;
    }
}
