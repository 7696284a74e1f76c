package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.model.EventScheduler;
import app.scene.GameContext;
import app.scene.LoveGame;
import java.lang.reflect.Field;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GeometryTest {

    private GameContext world;

    @Before
    public void setUp() throws Exception {
        GameData.pathData = new int[100][];
        GameData.pathData[99] = new int[428];
        for (Class<?> owner : new Class<?>[] {GameContext.class, EventScheduler.class}) {
            Field field = owner.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        world = GameContext.getInstance();
        new LoveGame(world);
        EventScheduler.create(world, LoveGame.instance);
    }

    /** A 10 x 10 px object in no group, at x, y units. */
    private int add(int x, int y) {
        MapTile tile = MapTile.obtainScaled(new short[0], 10, 10, 0, 0, 0, null, false);
        int id = world.addSprite(tile);
        Painter.setPosition(tile, x, y);
        return id;
    }

    @Test
    public void readsWhatPainterWroteAndMeasuresFromCentreToCentre() {
        int a = add(28800, 57600);
        int b = add(28800 + 8640, 57600 + 11520);
        Painter.setVelocity(world.getSprite(a), 2880, -5760);
        Painter.setAccelerationY(world.getSprite(a), 432000);

        assertEquals(28800, Geometry.getX(world, a));
        assertEquals(57600, Geometry.getY(world, a));
        assertEquals(-5760, Geometry.getVelocityY(world, a));
        assertEquals(432000, Geometry.getAccelerationY(world, a));
        // Same size, so the centres are as far apart as the corners: a 3-4-5 triangle.
        assertEquals(14400, Geometry.distance(world, a, b));
    }

    @Test
    public void randomValuesStayBetweenLowAndHigh() {
        boolean low = false;
        boolean high = false;
        for (int i = 0; i < 500; i++) {
            // The scripts' form of "a value from 0 up to 3 units".
            int v = Geometry.random(0, 8640L) + Geometry.randomBase(0);
            assertTrue(v >= 0 && v < 8640);
            low |= v < 2880;
            high |= v >= 5760;
        }
        assertTrue(low && high);
        // An empty range gives its low end.
        assertEquals(2880, Geometry.random(2880, 2880L) + Geometry.randomBase(2880));
    }

    @Test
    public void indexListDropsRemovedObjectsAndClonesWhileShared() {
        int kept = add(0, 0);
        int gone = add(0, 0);
        IndexList children = new IndexList(world);
        children.add(kept);
        children.add(gone);

        world.markDirty(gone);
        world.removeDirty();
        // The freed id goes to the next object; the list must not take it for the old one.
        assertEquals(gone, add(0, 0));
        assertTrue(children.isSet(0));
        assertFalse(children.isSet(1));

        // A writer that finds the list being walked changes a clone instead.
        children.lock();
        IndexList copy = children.clone();
        copy.add(kept);
        children.unlock();
        assertEquals(2, children.size());
        assertEquals(3, copy.size());
        assertEquals(0, copy.shareCount);
    }
}
