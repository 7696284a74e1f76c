/*
 * Checks Painter's helpers on MapTile objects in a fresh GameContext: motion per tick, depth
 * ordering between the back and front lists, the view following a focused object, and achievement
 * reporting through ServiceGateway. setUp resets the GameContext and EventScheduler singletons and
 * the static view state before each test, because static fields outlive a single test. It then
 * builds LoveGame and the scheduler around the new context, in that order.
 */
package app.core;

import android.content.ComponentName;
import android.content.Intent;

import app.model.EventScheduler;
import app.scene.GameContext;
import app.scene.LoveGame;
import app.scene.ServiceGateway;
import norrolio.gameconsole.services.g;
import norrolio.gameconsole.services.h;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PainterTest {

    private GameContext world;

    @Before
    public void setUp() throws Exception {
        // Nulling the static instances makes getInstance and create build new objects, so sprites
        // from an earlier test do not carry over.
        clear(GameContext.class, "instance");
        clear(EventScheduler.class, "instance");
        world = GameContext.getInstance();
        new LoveGame(world);
        EventScheduler.create(world, LoveGame.instance);
        GameContext.dirtyIndexes.clear();
        GameContext.viewX = 0;
        GameContext.viewY = 0;
    }

    /**
     * Sets a static field to null through reflection; setAccessible allows this even when the
     * field is private.
     */
    private static void clear(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** A 10 x 10 px object at 0, 0 in the world. */
    private MapTile add() {
        MapTile tile = MapTile.obtainScaled(new short[] {0}, 10, 10, 0, 0, 0, null, false);
        world.addSprite(tile);
        return tile;
    }

    @Test
    public void velocityAndAccelerationMoveTheObjectEachTick() {
        MapTile tile = add();
        Painter.setPosition(tile, 2880, 0);
        Painter.setVelocity(tile, 288000, 0);
        Painter.setAccelerationY(tile, 576000);
        // Velocity is per 1000 ms, so x gains 288000 * 500 / 1000 = 144000. A y of 144000 shows
        // that acceleration is added to velocity before the move: 576000 * 0.5 = 288000, then
        // 288000 * 0.5 = 144000.
        tile.tick(500);
        assertEquals(2880 + 144000, tile.drawer.getLogicalX());
        assertEquals(144000, tile.drawer.getLogicalY());
    }

    @Test
    public void depthOrdersPaintingWithinTheFrontOrBackLayer() {
        MapTile a = add();
        MapTile b = add();
        Painter.setDepth(world, a, 5760, false);
        Painter.setDepth(world, b, 2880, false);
        // Lower depth comes first in the back list, so b (2880) comes before a (5760).
        assertEquals(Arrays.asList(b, a), world.backSprites);
        // Passing true moves b out of the back list and into the front list.
        Painter.setDepth(world, b, 0, true);
        assertEquals(Collections.singletonList(a), world.backSprites);
        assertEquals(Collections.singletonList(b), world.frontSprites);
    }

    @Test
    public void focusedObjectDragsTheViewWhenItLeavesItsBand() {
        Painter.setWorldSize(1600, 480);
        MapTile tile = add();
        Painter.setPosition(tile, 288000, 0);
        Painter.setFocus(world, tile, false, 288000, 0, 28800, 28800);
        // Moving the object 28800 past its starting x is expected to push the view right by the
        // same 28800, while y stays 0.
        Painter.setX(tile, 316800);
        world.updateFocus();
        assertEquals(28800, GameContext.viewX);
        assertEquals(0, GameContext.viewY);
    }

    @Test
    public void achievementsReachTheSocialServiceOnlyWhileItRunsAndItsAnswerIsKept() {
        Painter.stateData = "none";
        // With no social service set, marking leaves the kept answer unchanged.
        Painter.mark("Stars_1");
        assertEquals("none", Painter.stateData);
        ServiceGateway.initServices();
        // Not signed in: the service's failure comes back with flag 0.
        ServiceGateway.setSocialService(new g(), new Intent());
        Painter.mark("Stars_1");
        // Stopping lets the requests handed over run first.
        ServiceGateway.destroyServices();
        assertTrue(Painter.stateData instanceof h);
        assertEquals(0, Painter.stateFlag);
        ServiceGateway.initServices();
        // With a component set, the request succeeds, and the kept answer becomes null with flag
        // 1.
        ServiceGateway.setSocialService(new g(), new Intent().setComponent(new ComponentName("app", "app.Main")));
        Painter.mark("Stars_1");
        ServiceGateway.destroyServices();
        assertNull(Painter.stateData);
        assertEquals(1, Painter.stateFlag);
    }
}
