package app.model;

import app.core.MapTile;
import app.core.Painter;
import app.scene.GameContext;
import app.scene.LevelBuilder;
import app.scene.LoveGame;
import platforms.Android.SolonGame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** Timers as the started game runs them each frame. Handler 26 (destroySelf) removes its object. */
@RunWith(RobolectricTestRunner.class)
public class EventSchedulerTest {

    private ActivityController<platforms.Android.SolonGame> activity;
    private GameContext world;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(SolonGame.class).setup();
        SolonGame.frame(0);
        world = LoveGame.instance.context;
        world.clear();
        EventScheduler.getInstance().clearAll();
        LoveGame.instance.screenStack.clear();
    }

    @After
    public void stop() {
        LoveGame.instance.screenStack.clear();
        activity.pause().stop().destroy();
    }

    private int add() {
        return LevelBuilder.loadSprite(11, 0, 0, 0, false, 3, false);
    }

    @Test
    public void timerFiresAfterItsDelayOnlyForTheObjectItWasSetFor() {
        int id = add();
        MapTile tile = world.getSprite(id);
        Painter.scheduleTimer(26, id, tile.useStamp, 100, true);
        SolonGame.frame(40);
        SolonGame.frame(40);
        assertSame(tile, world.getSprite(id));
        SolonGame.frame(40);
        assertNull(world.getSprite(id));
        // A removed object's timers go with it: the next object in its slot is left alone.
        int old = add();
        Painter.scheduleTimer(26, old, world.getSprite(old).useStamp, 100, true);
        Painter.removeObject(world, old, true);
        SolonGame.frame(40);
        int reused = add();
        assertEquals(old, reused);
        MapTile next = world.getSprite(reused);
        SolonGame.frame(200);
        assertSame(next, world.getSprite(old));
    }

    @Test
    public void aTimerSetByAHandlerKeepsItsWholeDelayThroughALongFrame() {
        int id = add();
        // Handler 4 sets itself again 200 later. The new timer is not shortened by the frame that
        // set it; else a frame longer than 200 would find it due again, and again, without end.
        Painter.scheduleTimer(4, id, world.getSprite(id).useStamp, 100, true);
        SolonGame.frame(150);
        assertEquals(200, EventScheduler.getInstance().peekTime());
    }
}
