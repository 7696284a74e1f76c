/*
 * Tile map backed by a grid from Assets.newGrid whose lookups wrap both coordinates, so the map
 * repeats without end; shiftBuffer does nothing.
 */
package app.core;

import platforms.sound.Assets;

public final class TileGrid extends ScrollingMap {

    private int[][] cells;

    protected TileGrid(int id) {
        super(id);
        this.cells = Assets.newGrid(id);
        setOrigin(this.getLastViewX(), this.getLastViewY());
    }

    public static TileGrid create(int id) {
        return new TileGrid(id);
    }

    @Override
    public void shiftBuffer(int column, int row) {
    }

    @Override
    public int getTile(int column, int row) {
        // cells is indexed [column][row]. With 5 columns, column -7 gives (5 - 7 % 5) % 5 = 3, and
        // column -5 gives 0.
        int columns = this.cells.length;
        int rows = this.cells[0].length;
        // wrap coordinates so negative values repeat the grid
        column = column >= 0 ? column % columns : (columns - -column % columns) % columns;
        row = row >= 0 ? row % rows : (rows - -row % rows) % rows;
        return this.cells[column][row];
    }
}
