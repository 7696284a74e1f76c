package app.core;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import app.scene.GameContext;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import platforms.Android.Graphics;
import platforms.Android.TileSurface;
import platforms.sound.Assets;

/** The default map of assets/data/maps.txt: 12x8 buffered cells of 80 px, grid "0 1 / 1 0", wrapping. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TileGridTest {

    private static final int CELL = 80 * 2880;

    @Before
    public void setUp() {
        Assets.context = RuntimeEnvironment.getApplication();
        GameData.loadLevelData();
        GameContext.viewX = 0;
        GameContext.viewY = 0;
    }

    @Test
    public void readsWrapsScrollsAndPaintsItsCells() {
        TileGrid grid = TileGrid.create(0);
        // Negative coordinates repeat the 2x2 grid.
        assertEquals(1, grid.getTile(-1, 0));
        assertEquals(0, grid.getTile(-3, -1));
        assertEquals(1, grid.readCell(1, 0));

        // Cells sit one cell up-left of the screen: screen pixel (0,0) shows cell (1,1) = tile 0,
        // (80,0) shows cell (2,1) = tile 1.
        Bitmap bitmap = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
        grid.getSurface().paint(new Graphics(new Canvas(bitmap)));
        assertEquals(TileSurface.tileColor(0), bitmap.getPixel(0, 0));
        assertEquals(TileSurface.tileColor(1), bitmap.getPixel(80, 0));

        // Half a cell from the start moves no cell; the next half completes one.
        GameContext.viewX = CELL / 2;
        grid.updateViewport(0, 0);
        assertEquals(grid.getTile(0, 0), grid.readCell(0, 0));
        // The view scrolls one cell right: the buffer follows by one column.
        GameContext.viewX = CELL;
        grid.updateViewport(0, 0);
        assertEquals(grid.getTile(1, 0), grid.readCell(0, 0));
        assertEquals(grid.getTile(12, 7), grid.readCell(11, 7));
        // Half a cell more moves the pixel offset only.
        GameContext.viewX = CELL + CELL / 2;
        grid.updateViewport(0, 0);
        assertEquals(grid.getTile(1, 0), grid.readCell(0, 0));
        // A jump wider than the buffer refills every cell.
        GameContext.viewX += 13 * CELL;
        grid.updateViewport(0, 0);
        assertEquals(grid.getTile(14, 0), grid.readCell(0, 0));
    }
}
