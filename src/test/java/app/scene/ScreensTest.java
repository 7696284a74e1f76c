/*
 * Drives the game scene under Robolectric. Each test starts the SolonGame activity afresh and
 * reaches the shared GameContext through LoveGame.instance. Time is advanced with SolonGame.frame,
 * given in milliseconds. A screen is switched with showScreen and then given one 40 ms frame, so
 * its objects exist before they are counted or read. The tests check that screens build from
 * GameData.levelLayouts, that layout entries become typed objects, that object scripts fire on
 * timers, and that movement, animation and removal show in the screen bitmap.
 */
package app.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.core.Coords;
import app.core.GameData;
import app.core.Geometry;
import app.core.MapTile;
import app.core.Painter;
import app.model.EventScheduler;
import platforms.Android.Screen;
import platforms.Android.SolonGame;
import platforms.Android.SpriteView;

/** The screens, as the start builds them from the shipped levels.bin, and the frames that run them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest {

    /**
     * Kept so tearDown can destroy the activity this test started.
     */
    private ActivityController<SolonGame> start;
    /**
     * Read after startAfresh, because the start replaces the LoveGame singleton and its context.
     */
    private GameContext world;

    @Before
    public void setUp() throws Exception {
        start = startAfresh();
        world = LoveGame.instance.context;
    }

    /** The scene is made once per process; other tests leave theirs behind, so a test starts afresh. */
    static ActivityController<SolonGame> startAfresh() throws Exception {
        // The fields are nulled only when a scene already exists. The loop still calls
        // getDeclaredField, so each listed class must declare a static field named instance, or
        // setup fails with NoSuchFieldException.
        boolean made = LoveGame.instance != null;
        for (Class<?> owner : new Class<?>[] {LoveGame.class, GameContext.class, ContentUnlocks.class, Scheduler.class,
                TickScheduler.class, EventScheduler.class}) {
            Field field = owner.getDeclaredField("instance");
            field.setAccessible(true);
            if (made) {
                field.set(null, null);
            }
        }
        // Gives every media source a 100 ms duration and no preparation delay, so sounds used
        // during the start have media info under the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // setup runs the activity through create, start and resume, which builds the title screen.
        return Robolectric.buildActivity(SolonGame.class).setup();
    }

    @After
    public void tearDown() {
        start.destroy();
    }

    /**
     * Counts both sprite lists. A screen may hold more objects than its layout lists, which is why
     * the checks use >= against the layout count.
     */
    private int objects() {
        return world.backSprites.size() + world.frontSprites.size();
    }

    private void show(int screen) {
        LoveGame.instance.showScreen(screen, false, false);
        // One 40 ms frame lets the switch take effect before the test reads the screen.
        SolonGame.frame(40);
    }

    @Test
    public void startShowsTheTitleAndEveryScreenBuildsFromItsLayoutWithItsObjects() {
        SolonGame.frame(40);
        // The start shows screen 6. The first entry of each layout is used as that screen's
        // minimum object count.
        assertEquals(6, LoveGame.instance.currentScreen);
        assertTrue(objects() >= GameData.levelLayouts[6][0]);
        // Covers screens 0 through 58. Each must list at least one object and build at least that
        // many.
        for (int n = 0; n < 59; n++) {
            show(n);
            assertEquals(n, LoveGame.instance.currentScreen);
            assertTrue("screen " + n, GameData.levelLayouts[n][0] > 0 && objects() >= GameData.levelLayouts[n][0]);
        }
    }

    @Test
    public void layoutEntriesBecomeObjectsOfTheirTypesAtTheirPositions() {
        // A screen is shown first so the parsed sprites go into the live world.
        show(2);
        // selectCommand type 1, applyCommand type 21 at 5, 6 (depth 7), loadSprite type 6 at 7, 8 (layer 2), unknown type 13.
        int[] ids = LevelBuilder.parseSpriteDefs(new short[] {4, 0, 1, 0, 2, 21, 5, 6, 7, 0, 0,
                3, 6, 7, 8, 2, 0, 0, 0, 3, 13, 0, 0, 0, 0, 0, 0});
        // ids holds one slot per definition, in order. The selectCommand entry takes
        // spriteData[68] and gets no drawer.
        MapTile selected = world.getSprite(ids[0]);
        assertSame(GameData.spriteData[68], selected.data);
        assertNull(selected.drawer);
        // Layout units are scaled by 2880, so position 5 becomes 14400. The widths 50 and 120 are
        // not in the array, so they come from the type.
        assertEquals(5 * 2880, Geometry.getX(world, ids[1]));
        assertEquals(6 * 2880, Geometry.getY(world, ids[1]));
        assertEquals(50 * 2880, Geometry.getWidth(world, ids[1]));
        assertEquals(7 * 2880, Geometry.getDepth(world, ids[1]));
        assertSame(GameData.spriteData[18], world.getSprite(ids[1]).data);
        assertEquals(6, Geometry.getKind(world, ids[2]));
        assertEquals(7 * 2880, Geometry.getX(world, ids[2]));
        assertEquals(8 * 2880, Geometry.getY(world, ids[2]));
        assertEquals(120 * 2880, Geometry.getWidth(world, ids[2]));
        assertEquals(2 * 2880, Geometry.getDepth(world, ids[2]));
        // The unknown type 13 yields -1 in its slot instead of failing the parse.
        assertEquals(-1, ids[3]);
        // A count of 1 followed by too few values throws rather than reading past the end.
        assertThrows(RuntimeException.class, () -> LevelBuilder.parseSpriteDefs(new short[] {1, 1, 0, 0}));
    }

    @Test
    public void eachObjectRunsItsScript() {
        // Screen 1 holds one object, of type 3: its script sets a timer (1660 ms) that shows the next screen.
        show(1);
        // The 40 ms show frame plus this one make 1640 ms, still short of the 1660 ms timer.
        SolonGame.frame(1600);
        assertEquals(1, LoveGame.instance.currentScreen);
        // 1740 ms have now passed the timer; a further 1 ms frame runs before the screen is
        // checked.
        SolonGame.frame(100);
        SolonGame.frame(1);
        assertEquals(2, LoveGame.instance.currentScreen);
    }

    @Test
    public void framesMoveAnimateAndRemoveObjects() {
        show(2);
        MapTile tile = null;
        // Takes the last type-91 object in backSprites. If screen 2 had none, tile would stay null
        // and the calls below would fail.
        for (Object o : world.backSprites) {
            if (((MapTile) o).type == 91) {
                tile = (MapTile) o;
            }
        }
        int id = world.indexOfSprite(tile);
        int x = Geometry.getX(world, id);
        // At 28800 per second, the 500 ms frame moves the object 14400, which is 5 layout units.
        Painter.setVelocity(tile, 28800, 0);
        SolonGame.frame(500);
        assertEquals(x + 14400, Geometry.getX(world, id));
        Painter.setVelocity(tile, 0, 0);
        // Samples one pixel right of and below the object's top-left corner, relative to the view.
        // The buffer there holds placeholderColor of the type being drawn.
        int px = Coords.toPixels(Geometry.getX(world, id) - GameContext.viewX, false) + 1;
        int py = Coords.toPixels(Geometry.getY(world, id) - GameContext.viewY, false) + 1;
        assertEquals(SpriteView.placeholderColor(91), Screen.buffer.bitmap.getPixel(px, py));
        // An added frame makes the object animate: its own and the added one show 100 ms each in turn.
        Painter.playAnimation(world, tile, 1, false);
        SolonGame.frame(40);
        // 40 ms into the animation, the added frame shows, drawn with the colour of type 92.
        assertEquals(SpriteView.placeholderColor(91 + 1), Screen.buffer.bitmap.getPixel(px, py));
        SolonGame.frame(100);
        // At 140 ms the 100 ms slot of the added frame is over, and the object's own frame is
        // back.
        assertEquals(SpriteView.placeholderColor(91), Screen.buffer.bitmap.getPixel(px, py));
        int count = objects();
        // After removal and one more frame, the tile leaves backSprites, is flagged removed, and
        // its colour is gone from the sampled pixel.
        Painter.removeObject(world, id, true);
        SolonGame.frame(40);
        assertFalse(world.backSprites.contains(tile));
        assertTrue(tile.removed);
        assertEquals(count - 1, objects());
        assertTrue(Screen.buffer.bitmap.getPixel(px, py) != SpriteView.placeholderColor(91));
    }
}
