/*
 * Checks MapTile pooling and painting, and how a Sprite passes pointer events to its view and
 * mode. The first test paints a pooled tile into a bitmap, moves it and scrolls the view. It then
 * returns the tile to the Assets pools and gets the same object back reset. The second test sends
 * events at a sprite whose view and mode record what they receive.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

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
import platforms.Android.PointerEvent;
import platforms.Android.SpriteView;
import platforms.sound.Assets;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapTileTest {

    /**
     * Logic units per screen pixel: a position of 100 * PX reads back as x 100.
     */
    private static final int PX = 2880;

    @Before
    public void setUp() {
        Assets.context = RuntimeEnvironment.getApplication();
        GameData.loadLevelData();
        // viewX is static and the first test changes it, so each test starts unscrolled.
        GameContext.viewX = 0;
        GameContext.viewY = 0;
    }

    @Test
    public void pooledTilePaintsAtItsPositionMovesAndGoesBack() {
        // type 7, variant 3, 40x20 px at (100,50) px, draw order 5, no path table.
        MapTile tile = MapTile.obtainPositioned(new short[] {1}, 7, 3, 40, 20, 100 * PX, 50 * PX, 5, null, false);
        assertEquals(100, tile.drawer.getX());
        assertEquals(40, tile.drawer.getWidth());
        assertEquals(5, tile.drawer.getFrame());
        assertEquals(7, tile.type);

        Bitmap bitmap = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
        Graphics g = new Graphics(new Canvas(bitmap));
        tile.drawer.paint(g);
        int color = SpriteView.placeholderColor(7 + 3);
        // The 40 x 20 tile at (100, 50) covers x 100 to 139 and y 50 to 69. (139, 69) is its last
        // pixel, and (140, 50) lies just past its right edge, so it stays 0.
        assertEquals(color, bitmap.getPixel(139, 69));
        assertEquals(0, bitmap.getPixel(140, 50));

        // Moving and scrolling the view both move where it paints.
        tile.drawer.moveTo(300 * PX, 50 * PX);
        GameContext.viewX = 100 * PX;
        tile.drawer.updateViewport(0, 0);
        bitmap.eraseColor(0);
        tile.drawer.paint(g);
        // At 300 px with the view scrolled 100 px, the tile paints at 300 - 100 = 200; its old
        // spot at 100 stays clear after the erase.
        assertEquals(color, bitmap.getPixel(200, 50));
        assertEquals(0, bitmap.getPixel(100, 50));

        // Back to the pools (as GameContext.removeSprite does), then handed out again reset.
        Assets.recycle(tile.drawer.view, 1);
        Assets.recycle(tile.drawer, 0);
        Assets.recycle(tile, 2);
        assertTrue(tile.removed);
        int stamp = tile.useStamp;
        // Pool 2 hands out its last element, so the tile recycled last comes back, and
        // Assets.obtain clears removed.
        MapTile again = MapTile.obtain(new short[] {2});
        assertSame(tile, again);
        assertFalse(again.removed);
        assertNull(again.drawer);
        assertTrue(again.useStamp > stamp);
    }

    @Test
    public void pointerEventReachesViewAndModeOnlyOnAHit() {
        final Sprite sprite = new Sprite();
        final PointerEvent[] seen = new PointerEvent[2];
        final int[] seenAtX = new int[1];
        SpriteView view = new SpriteView() {
            protected int picture() { return 0; }
            public int getWidth() { return 10; }
            public int getHeight() { return 10; }
            public void handleEvent(PointerEvent event) { seen[0] = event; seenAtX[0] = sprite.getLogicalX(); }
        };
        Mode mode = new Mode() {
            public void handleEvent(PointerEvent event) { seen[1] = event; }
        };
        sprite.initWithView(view, 10 * PX, 10 * PX, mode, false);
        sprite.moveTo(100 * PX, 100 * PX);

        sprite.dispatchEvent(new PointerEvent(120, 120, 4, 4));
        // The sprite spans 100 to 110 px on each axis, so an event at (120, 120) reaches neither
        // receiver.
        assertNull(seen[0]);
        assertNull(seen[1]);
        PointerEvent hit = new PointerEvent(108, 95, 4, 8);
        sprite.dispatchEvent(hit);
        assertSame(hit, seen[0]);
        assertSame(hit, seen[1]);
        assertEquals(100 * PX, seenAtX[0]);
        // With an offset the receivers see the sprite shifted by it; it is put back afterwards.
        sprite.setOffset(50 * PX, 0);
        sprite.dispatchEvent(new PointerEvent(101, 101, 1, 1));
        // The event at (101, 101) still hits although the view sees x at 150 px, so the hit test
        // uses the unshifted position.
        assertEquals(150 * PX, seenAtX[0]);
        assertEquals(100 * PX, sprite.getLogicalX());
    }
}
