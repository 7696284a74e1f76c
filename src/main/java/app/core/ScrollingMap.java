package app.core;

import app.scene.GameContext;
import platforms.sound.Assets;

// =====================================================================
// Scrolling tile map backed by a cell surface
// =====================================================================

public abstract class ScrollingMap extends Entity implements TickListener {
    // params: [0] numRows, [1] numCols, [2] tileW, [3] tileH,
    //         [8] fixedOrigin (0=follows the scroll position, otherwise stays put),
    //         [9] wrapping (non-zero = wraps)

    private int pixelWidth, pixelHeight;
    protected int[] params;
    protected platforms.Android.TileSurface surface;

    protected int firstCol = -1, firstRow = -1;

    private int lastViewX = 0, lastViewY = 0;
    private int offsetX = 0, offsetY = 0;
    private boolean fixedOrigin;
    private boolean wrapping;

    /** Full cell width in sub-pixels. */
    private int cellWidth;
    /** Full cell height in sub-pixels. */
    private int cellHeight;
    /** Negative tile width, base of the horizontal pixel offset. */
    private int minOffsetX;
    /** Negative tile height, base of the vertical pixel offset. */
    private int minOffsetY;

    /**
     * Position and offset base both sit one cell up and left of the origin. setPixelOffset adds
     * the in-cell remainder on top of that base.
     */
    protected ScrollingMap(int configIndex) {
        super(false);
        params = Assets.getMapParams(configIndex);
        surface = new platforms.Android.TileSurface(configIndex);

        // The size covers the buffered cells, e.g. 20 columns of 16-pixel tiles give 320 pixels.
        pixelWidth = getColumnCount() * getTileWidth();
        pixelHeight = getRowCount() * getTileHeight();

        // Any non-zero value in params[8] or params[9] turns the flag on.
        fixedOrigin = params[8] != 0;
        wrapping = params[9] != 0;

        setSize(Coords.toUnits(pixelWidth), Coords.toUnits(pixelHeight));
        setVelocityX(0);
        setVelocityY(0);

        cellWidth = Coords.toUnits(getTileWidth());
        cellHeight = Coords.toUnits(getTileHeight());
        setLogicalX(-cellWidth);
        setLogicalY(-cellHeight);
        refreshBounds();

        minOffsetX = -getTileWidth();
        minOffsetY = -getTileHeight();
    }

    // =================================================================
    // Rendering
    // =================================================================

    protected void renderAll() {
        // Fills every buffered cell from tile data at firstCol/firstRow, which stay -1 until
        // setOrigin sets them.
        for (int row = 0; row < getRowCount(); row++) {
            for (int col = 0; col < getColumnCount(); col++) {
                setCell(col, row, getTile(firstCol + col, firstRow + row));
            }
        }
    }

    @Override
    public final void updateViewport(int position, int extent) {
        // The previous cell must be taken before lastViewX/lastViewY are overwritten below, so old
        // and new cells are each measured with the scroll they were recorded with.
        int prevCol = Math.floorDiv(getLogicalX() + lastViewX, cellWidth);
        int prevRow = Math.floorDiv(getLogicalY() + lastViewY, cellHeight);

        int totalX, totalY;
        if (!fixedOrigin) {
            lastViewX = GameContext.viewX;
            lastViewY = GameContext.viewY;
            totalX = getLogicalX() + GameContext.viewX;
            totalY = getLogicalY() + GameContext.viewY;
        } else {
            totalX = getLogicalX();
            totalY = getLogicalY();
        }

        // Floor division keeps every cell one cell wide for negative totals, and floorMod gives a
        // remainder from 0 to cellWidth-1.
        int newCol = Math.floorDiv(totalX, cellWidth);
        int newRow = Math.floorDiv(totalY, cellHeight);
        int deltaCol = newCol - prevCol;
        int deltaRow = newRow - prevRow;

        // The offset changes on every call, while cells move only when a cell boundary is crossed.
        setPixelOffset(Math.floorMod(totalX, cellWidth), Math.floorMod(totalY, cellHeight));

        if (deltaCol != 0 || deltaRow != 0) {
            scrollBy(deltaCol, deltaRow);
        }
    }

    // =================================================================
    // Virtual methods
    // =================================================================

    /** Get tile index at logical column and row — subclasses provide tile data. */
    public abstract int getTile(int col, int row);

    /** Shift the backing buffer by whole cells — subclasses handle the tile layout. */
    public abstract void shiftBuffer(int horizontalShift, int verticalShift);

    // =================================================================
    // Getters
    // =================================================================

    /** Get tile width in pixels. */
    public int getTileWidth() {
        return params[2];
    }

    /** Get tile height in pixels. */
    public int getTileHeight() {
        return params[3];
    }

    /** Get the number of buffered rows. */
    public int getRowCount() {
        return params[0];
    }

    /** Get the number of buffered columns. */
    public int getColumnCount() {
        return params[1];
    }

    /** Get whether the map wraps at edges. */
    public boolean isWrapping() {
        return wrapping;
    }

    /** Get the scroll position recorded at the last viewport update. */
    public int getLastViewX() {
        return lastViewX;
    }

    public int getLastViewY() {
        return lastViewY;
    }

    /** Get the backing surface. */
    public platforms.Android.TileSurface getSurface() {
        return surface;
    }

    // =================================================================
    // Low-level buffer operations
    // =================================================================

    public final void setPixelOffset(int ox, int oy) {
        // The pixel offset is the negative tile size minus the in-cell remainder; with 16-pixel
        // tiles, a remainder worth 5 pixels stores -21.
        storeOffset(minOffsetX - Coords.toPixels(ox, false), minOffsetY - Coords.toPixels(oy, false));
    }

    public void refresh() {
        surface.refresh();
    }

    // =================================================================
    // Viewport management — camera-driven
    // =================================================================

    /** Move the map to a position. Re-renders the full buffer. */
    public void setOrigin(int x, int y) {
        // With fixedOrigin the scroll is neither added nor recorded, so updateViewport then
        // measures movement from getLogicalX()/getLogicalY() alone.
        if (!fixedOrigin) {
            x += GameContext.viewX;
            y += GameContext.viewY;
            lastViewX = GameContext.viewX;
            lastViewY = GameContext.viewY;
        }
        // E.g. with cellWidth 64 and x 200, firstCol is 3 and the remaining 8 sub-pixels become
        // the pixel offset.
        firstCol = x / cellWidth;
        firstRow = y / cellHeight;
        setPixelOffset(x % cellWidth, y % cellHeight);
        renderAll();
    }

    /** Shift the visible window (called internally by updateViewport). */
    public void scrollBy(int dCol, int dRow) {
        // The origin moves before any copying, so rotateCells refills exposed cells from tile data
        // at the new origin.
        firstCol += dCol;
        firstRow += dRow;
        // Loop direction follows the sign of each delta, so every source cell is read before it is
        // overwritten. When a delta is at least the buffer size in that direction, no cells are
        // copied.
        if (dCol >= 0 && dRow >= 0) {
            // Moving right/down — shift the kept cells left/up
            for (int r = 0; r < getRowCount() - dRow; r++)
                for (int c = 0; c < getColumnCount() - dCol; c++)
                    setCell(c, r, readCell(c + dCol, r + dRow));
        } else if (dCol >= 0 && dRow < 0) {
            // Moving right/up — shift the kept cells left/down
            for (int r = getRowCount() - 1; r >= -dRow; r--)
                for (int c = 0; c < getColumnCount() - dCol; c++)
                    setCell(c, r, readCell(c + dCol, r + dRow));
        } else if (dCol < 0 && dRow >= 0) {
            // Moving left/down — shift the kept cells right/up
            for (int r = 0; r < getRowCount() - dRow; r++)
                for (int c = getColumnCount() - 1; c >= -dCol; c--)
                    setCell(c, r, readCell(c + dCol, r + dRow));
        } else {
            // Moving left/up — shift the kept cells right/down
            for (int r = getRowCount() - 1; r >= -dRow; r--)
                for (int c = getColumnCount() - 1; c >= -dCol; c--)
                    setCell(c, r, readCell(c + dCol, r + dRow));
        }
        rotateCells(dCol, dRow);
    }

    /** Shift the buffer and refill the newly exposed columns and rows. */
    public void rotateCells(int dCol, int dRow) {
        // The delta is clamped to the buffer size and keeps its sign, e.g. -7 with 5 columns gives -5.
        int adjustedCol = Math.max(-getColumnCount(), Math.min(dCol, getColumnCount()));
        int adjustedRow = Math.max(-getRowCount(), Math.min(dRow, getRowCount()));

        shiftBuffer(adjustedCol, adjustedRow);

        // Horizontal: update newly exposed columns from tile data
        if (adjustedCol > 0) {
            // A positive shift refills the last adjustedCol columns: with 10 columns and a shift
            // of 2, columns 9 and 8.
            for (int r = 0; r < getRowCount(); r++)
                for (int c = getColumnCount() - 1; c > getColumnCount() - 1 - adjustedCol; c--)
                    setCell(c, r, getTile(firstCol + c, firstRow + r));
        } else if (adjustedCol < 0) {
            for (int r = 0; r < getRowCount(); r++)
                for (int c = 0; c < -adjustedCol; c++)
                    setCell(c, r, getTile(firstCol + c, firstRow + r));
        }

        // Vertical: update newly exposed rows from tile data
        if (adjustedRow > 0) {
            // Rows are refilled after columns, so a corner cell can be written twice with the same
            // tile.
            for (int c = 0; c < getColumnCount(); c++)
                for (int r = getRowCount() - 1; r > getRowCount() - 1 - adjustedRow; r--)
                    setCell(c, r, getTile(firstCol + c, firstRow + r));
        } else if (adjustedRow < 0) {
            for (int c = 0; c < getColumnCount(); c++)
                for (int r = 0; r < -adjustedRow; r++)
                    setCell(c, r, getTile(firstCol + c, firstRow + r));
        }
    }

    // =================================================================
    // Cell access on the backing surface
    // =================================================================

    /** Read a cell value from the surface. */
    public int readCell(int col, int row) {
        return surface.getCell(col, row);
    }

    /** Store a cell value into the surface. */
    public void setCell(int col, int row, int value) {
        surface.setCell(col, row, value);
    }

    /** Store the pixel offset and pass it on to the surface. */
    protected void storeOffset(int ox, int oy) {
        // The last offset handed to the surface is kept here as well.
        offsetX = ox;
        offsetY = oy;
        surface.setOffset(ox, oy);
    }
}
