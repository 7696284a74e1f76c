/*
 * Checks that painting reaches the shared Screen.buffer bitmap. One test paints a hand-built scene
 * straight into it and compares pixels with the placeholder and tile colours. The other starts the
 * activity, shows screen 4, runs frames and looks for white font pixels inside a level button.
 * setUp resets the statics both tests depend on.
 */
package platforms.Android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.core.GameData;
import app.core.MapTile;
import app.core.Sprite;
import app.core.TileGrid;
import app.scene.GameContext;
import app.scene.LoveGame;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import platforms.sound.Assets;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenTest {

    @Before
    public void setUp() {
        // Assets needs its context before level data is loaded. The view offset is zeroed so scene
        // positions are not shifted on screen.
        Assets.context = RuntimeEnvironment.getApplication();
        GameData.loadLevelData();
        GameContext.viewX = 0;
        GameContext.viewY = 0;
    }

    @Test
    public void scenePaintReachesTheScreenBuffer() {
        // A fresh 800 × 480 buffer keeps pixels from earlier tests out of the checks.
        Screen.buffer = new Screen(800, 480);
        GameContext context = GameContext.getInstance();
        context.clear();
        context.setOverlay(TileGrid.create(0));
        MapTile tile = MapTile.obtainPositioned(new short[] {1}, 4, 3, 50, 50, 400 * 2880, 200 * 2880, 1, null, false);
        // The checked pixel (420, 220) must fall inside this tile's sprite.
        context.setLayer(tile, true);

        context.paint(Screen.buffer.graphics, 0xFF000000);

        // The expected colour comes from the sum of the two values 4 and 3 passed to
        // obtainPositioned.
        assertEquals(SpriteView.placeholderColor(4 + 3), Screen.buffer.bitmap.getPixel(420, 220));
        // Outside the sprite the tile map shows: screen (0,0) is tile 0.
        assertEquals(TileSurface.tileColor(0), Screen.buffer.bitmap.getPixel(0, 0));
        // The singleton context is emptied so the tile does not leak into the next test.
        context.frontSprites.removeElement(tile);
        context.clear();
    }

    @Test
    public void aTextThatAScriptSetsOnAnObjectIsDrawnInsideIt() {
        // Gives every sound a 100 ms clip so the sound loading in setup() succeeds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ActivityController<SolonGame> start = Robolectric.buildActivity(SolonGame.class).setup();
        // The level select's script puts each level button's number in its slots.
        LoveGame.instance.showScreen(4, false, false);
        // Three 40 ms frames let the screen's script run and draw.
        for (int i = 0; i < 3; i++) {
            SolonGame.frame(40);
        }
        MapTile level = null;
        for (Object o : LoveGame.instance.context.backSprites) {
            level = level == null && ((MapTile) o).data[0] == 47 ? (MapTile) o : level;
        }
        Sprite button = level.drawer;
        // The font's letters are white; no placeholder is.
        int white = 0;
        for (int x = button.getX(); x < button.getX() + button.getWidth(); x++) {
            for (int y = button.getY(); y < button.getY() + button.getHeight(); y++) {
                // Only exactly opaque white counts as a font pixel.
                white += Screen.buffer.bitmap.getPixel(x, y) == 0xFFFFFFFF ? 1 : 0;
            }
        }
        assertTrue(white > 0);
        // Destroying the activity ends this test's game instance.
        start.destroy();
    }
}
