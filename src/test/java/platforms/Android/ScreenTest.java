package platforms.Android;

import static org.junit.Assert.assertEquals;

import app.core.GameData;
import app.core.MapTile;
import app.core.TileGrid;
import app.scene.GameContext;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import platforms.sound.Assets;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenTest {

    @Before
    public void setUp() {
        Assets.context = RuntimeEnvironment.getApplication();
        GameData.loadLevelData();
        GameContext.viewX = 0;
        GameContext.viewY = 0;
    }

    @Test
    public void scenePaintReachesTheScreenBuffer() {
        Screen.buffer = new Screen(800, 480);
        GameContext context = GameContext.getInstance();
        context.clear();
        context.setOverlay(TileGrid.create(0));
        MapTile tile = MapTile.obtainPositioned(new short[] {1}, 4, 3, 50, 50, 400 * 2880, 200 * 2880, 1, null, false);
        context.setLayer(tile, true);

        context.paint(Screen.buffer.graphics, 0xFF000000);

        assertEquals(SpriteView.placeholderColor(4 + 3), Screen.buffer.bitmap.getPixel(420, 220));
        // Outside the sprite the tile map shows: screen (0,0) is tile 0.
        assertEquals(TileSurface.tileColor(0), Screen.buffer.bitmap.getPixel(0, 0));
        context.frontSprites.removeElement(tile);
        context.clear();
    }
}
