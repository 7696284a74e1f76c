package platforms.Android;

import platforms.sound.Assets;

/**
 * The buffered cells of a tile map (Assets.getMapParams: [0] rows, [1] columns, [2] tile width,
 * [3] tile height, in pixels), painted at a pixel offset. Each cell holds a tile number; a tile is
 * a placeholder square in that tile's colour, and a negative cell is empty.
 */
public final class TileSurface {

    private final int rows;
    private final int columns;
    private final int tileWidth;
    private final int tileHeight;
    private final int[] cells;
    private int offsetX;
    private int offsetY;

    public TileSurface(int id) {
        int[] params = Assets.getMapParams(id);
        this.rows = params[0];
        this.columns = params[1];
        this.tileWidth = params[2];
        this.tileHeight = params[3];
        this.cells = new int[this.rows * this.columns];
        this.refresh();
    }

    public int getCell(int column, int row) {
        return this.cells[row * this.columns + column];
    }

    public void setCell(int column, int row, int tile) {
        this.cells[row * this.columns + column] = tile;
    }

    /** Where the first cell's top-left corner is painted, in pixels. */
    public void setOffset(int x, int y) {
        this.offsetX = x;
        this.offsetY = y;
    }

    /** Empties every cell. */
    public void refresh() {
        for(int i = 0; i < this.cells.length; i++) {
            this.cells[i] = -1;
        }
    }

    /** Placeholder tiles are greys, so that the objects' colours stand out over them. */
    public static int tileColor(int tile) {
        return 0xFF404040 + 0x202020 * ((tile & 0x7FFFFFFF) % 4);
    }

    public void paint(Graphics g) {
        for(int row = 0; row < this.rows; row++) {
            for(int column = 0; column < this.columns; column++) {
                int tile = this.cells[row * this.columns + column];
                if(tile >= 0) {
                    g.setColor(tileColor(tile));
                    g.fillRect(this.offsetX + column * this.tileWidth, this.offsetY + row * this.tileHeight, this.tileWidth, this.tileHeight);
                }
            }
        }
    }
}
