/*
 * Holds a tile index with its grid origin in units (grid coordinate times 2880, so gridX 3 gives
 * 8640) and that origin converted to pixels by Coords.toPixels.
 */
package platforms.sound;

import app.core.Coords;

public class GridCell {
    public final int tileIndex;
    public final int originX;
    public final int originY;
    public final int leftBound;
    public final int topBound;

    public GridCell(int tileIndex, int gridX, int gridY) {
        this.tileIndex = tileIndex;
        // Each grid cell spans 2880 units
        this.originX = gridX * 2880;
        this.originY = gridY * 2880;
        this.leftBound = Coords.toPixels(this.originX, true);
        this.topBound = Coords.toPixels(this.originY, true);
    }
}
