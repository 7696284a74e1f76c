package platforms.Android;

import app.core.MapTile;

/**
 * The view of a scene object (pooled as Assets kind 1): bound to the object's type and variant,
 * sized by the object's drawer.
 */
public final class TileCanvas extends SpriteView {

    private int type;
    private int variant;
    private MapTile tile;

    /** Binds the view afresh to the object, showing picture type in the given variant. */
    public void bind(int type, int variant, MapTile tile) {
        this.reset();
        this.type = type;
        this.variant = variant;
        this.tile = tile;
        tile.type = type;
        this.active = true;
    }

    @Override
    protected int picture() {
        return this.type + this.variant;
    }

    @Override
    public int getWidth() {
        return this.tile.drawer.getWidth();
    }

    @Override
    public int getHeight() {
        return this.tile.drawer.getHeight();
    }
}
