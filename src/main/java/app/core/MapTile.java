package app.core;

import platforms.sound.Assets;
import platforms.sound.Updatable;

public final class MapTile implements TickListener, Updatable {
    public short[] data; // backing tile data array
    public platforms.Android.TileCanvas canvas; // canvas the sprite is set up with
    public Mode indexes; // palette binding of this tile
    public Sprite drawer; // rendered sprite wrapper
    public Object payload; // generic payload slot
    public boolean inUse = false; // slot occupancy flag
    private int tileX = -1; // X handed to the canvas in render()
    private int tileY = -1; // Y handed to the canvas in render()
    private boolean smoothing = false; // flag passed on when the sprite is set up

    // Stamp taken from a global counter each time the tile is marked as used.
    public int useStamp;
    // Object type the canvas was bound with (TileCanvas.bind).
    public int type;
    // Set for each object queued for GameContext.runGroupEvents while its group events run.
    public boolean updated;
    // Set while the object is back in its pool (Assets.recycle), cleared when the pool hands it out.
    public boolean removed;

    public MapTile() {
        markUsed();
    }

    public static MapTile obtain(short[] tileData) {
        // The fields below are reset because a pooled object may hold values from its last use.
        // payload and inUse are not touched here.
        MapTile mapTile = (MapTile) Assets.obtain(2);
        mapTile.markUsed();
        mapTile.canvas = null;
        mapTile.indexes = null;
        mapTile.data = tileData;
        mapTile.drawer = null;

        return mapTile;
    }

    /**
     * Convenience factory — obtains a MapTile from the pool together with a
     * new sprite and canvas, binds it at (tileX, tileY) and renders the
     * sprite at (x, y).
     */
    public static MapTile obtainPositioned(short[] tileData, int tileX, int tileY,
            int col, int row,
            int x, int y,
            int frame, int[] palette, boolean smooth) {
        MapTile mapTile = (MapTile) Assets.obtain(2);
        mapTile.markUsed();
        mapTile.data = tileData;

        // Every object gets its shape, palette or not: pointer hit tests read it (ScrollController).
        Mode obj = (Mode) Assets.obtain(3);
        obj.init(mapTile, palette);

        mapTile.drawer = (Sprite) Assets.obtain(0);
        platforms.Android.TileCanvas canvas = (platforms.Android.TileCanvas) Assets.obtain(1);
        mapTile.indexes = obj;
        mapTile.canvas = canvas;
        // tileX, tileY and smoothing must be set before render(), which binds the canvas at
        // tileX/tileY and passes smoothing to initWithView.
        mapTile.tileY = tileY;
        mapTile.smoothing = smooth;
        mapTile.tileX = tileX;

        // Column and row are scaled by 2880 for initWithView, e.g. column 2 gives 5760. Passing
        // false resets scale, offset and state to 0.
        render(mapTile, x, y, frame, col * Coords.ONE, row * Coords.ONE, false);
        return mapTile;
    }

    /**
     * Convenience factory — obtains a MapTile from the pool with a freshly
     * configured sprite and no canvas.
     *
     * @param tileData     primary tile data
     * @param col          tile column index
     * @param row          tile row index
     * @param worldPixelX  sprite X position
     * @param worldPixelY  sprite Y position
     * @param frame        animation frame
     * @param palette      palette data
     * @param smooth       flag passed on to the sprite
     * @return the cell MapTile
     */
    public static MapTile obtainScaled(short[] tileData, int col, int row,
            int worldPixelX, int worldPixelY,
            int frame, int[] palette, boolean smooth) {
        MapTile mapTile = (MapTile) Assets.obtain(2);
        mapTile.markUsed();
        mapTile.data = tileData;

        // Bind the palette to this tile.
        Mode tilePixelData = (Mode) Assets.obtain(3);
        // init is called with the palette whether or not it is null.
        tilePixelData.init(mapTile, palette);

        Sprite sprite = (Sprite) Assets.obtain(0);
        sprite.configure(col * Coords.ONE, row * Coords.ONE, tilePixelData, smooth);

        // No canvas is set, and render() dereferences canvas, so a canvas must be assigned before
        // render() is used on this tile.
        mapTile.canvas = null;
        mapTile.indexes = tilePixelData;
        mapTile.drawer = sprite;
        sprite.moveTo(worldPixelX, worldPixelY);
        sprite.setFrame(frame);
        sprite.setVelocityX(0);
        sprite.setVelocityY(0);

        return mapTile;
    }

    /**
     * Re-renders a MapTile: binds it to its canvas and sets its sprite up again.
     *
     * @param mapTile       the tile to re-render
     * @param componentX    sprite X position
     * @param componentY    sprite Y position
     * @param graphicValue  sprite frame
     * @param subPixelX     first coordinate passed to initWithView
     * @param subPixelY     second coordinate passed to initWithView
     * @param smooth        whether to carry the sprite's current state over
     */
    public static void render(MapTile mapTile, int componentX, int componentY, int graphicValue,
            int subPixelX, int subPixelY, boolean smooth) {
        // Requires both canvas and drawer; only obtainPositioned sets both.
        mapTile.canvas.bind(mapTile.tileX, mapTile.tileY, mapTile);
        platforms.Android.TileCanvas canvas = mapTile.canvas;

        // When smooth is set, the sprite's current position, frame, scale,
        // offset and state survive the re-initialisation.
        int savedScaleX = 0;
        int savedScaleY = 0;
        int savedOffsetX = 0;
        int savedOffsetY = 0;
        int savedState = 0;
        // These are read before initWithView so the calls after it can put them back. The position
        // and frame passed in are then ignored.
        if (smooth) {
            savedScaleX = mapTile.drawer.getScaleX();
            savedScaleY = mapTile.drawer.getScaleY();
            savedOffsetX = mapTile.drawer.getOffsetX();
            savedOffsetY = mapTile.drawer.getOffsetY();
            componentX = mapTile.drawer.getX();
            componentY = mapTile.drawer.getY();
            graphicValue = mapTile.drawer.getFrame();
            savedState = mapTile.drawer.getState();
        }

        mapTile.drawer.initWithView(canvas, subPixelX, subPixelY, mapTile.indexes, mapTile.smoothing);

        // Set world position, frame and the saved values.
        {
            mapTile.drawer.moveTo(componentX, componentY);
            mapTile.drawer.setFrame(graphicValue);
            mapTile.drawer.setScale(savedScaleX, savedScaleY);
            mapTile.drawer.setOffset(savedOffsetX, savedOffsetY);
            mapTile.drawer.setState(savedState);
        }
    }

    /** Stamp the mapTile with the next value of the global use counter. */
    public void markUsed() {
        // Pre-increment makes each stamp larger than any earlier one, so a larger useStamp means a
        // later use.
        useStamp = ++Coords.useCounter;
    }

    @Override
    public final void tick(long j) {
        // drawer is null after obtain() and after the no-argument update().
        if (drawer != null) {
            drawer.tick(j);
        }
    }

    public final boolean contains(short b) {
        boolean res = false;

        // data must be non-null here; update() sets it to null.
        for (int i = 0; i < data.length; i++) {
            if (data[i] == b) {
                res = true;
                break;
            }
        }

        return res;
    }

    @Override
    public void update() {
        // Every reference is cleared, so the pooled slot keeps nothing from its last use.
        inUse = false;
        type = 0;
        data = null;
        canvas = null;
        indexes = null;
        drawer = null;
        payload = null;
    }

}
