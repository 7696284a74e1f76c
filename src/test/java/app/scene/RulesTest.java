package app.scene;

import android.content.ComponentName;
import android.content.Intent;

import app.core.GameData;
import app.core.Geometry;
import app.core.MapTile;
import app.core.Painter;
import app.core.sprite.Sprite;
import app.model.EventScheduler;
import norrolio.gameconsole.services.g;
import norrolio.gameconsole.services.h;
import platforms.Android.SolonGame;
import platforms.sound.Assets;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The game rules as the started game runs them, on objects made with LevelBuilder from the shipped
 * data.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /** The social service stand-in, also keeping the achievement ids reported to it in order. */
    static final class Recorder extends g {
        final List<Object> marks = Collections.synchronizedList(new ArrayList<>());

        @Override
        public Object b(int code, Object[] params) throws h {
            if (code == 1) {
                marks.add(params[0]);
            }
            return super.b(code, params);
        }
    }

    private ActivityController<SolonGame> activity;
    private GameContext world;
    private final Recorder service = new Recorder();

    @Before
    public void start() {
        activity = Robolectric.buildActivity(SolonGame.class).setup();
        ServiceGateway.setSocialService(service, new Intent().setComponent(new ComponentName("app", "app.Main")));
        SolonGame.frame(0);
        world = LoveGame.instance.context;
        world.clear();
        EventScheduler.getInstance().clearAll();
        GameContext.viewX = 0;
        GameContext.viewY = 0;
        Arrays.fill(GameData.variableValues, 0);
        Arrays.fill(GameData.badgeCounters, 0);
    }

    @After
    public void stop() {
        activity.pause().stop().destroy();
    }

    /** An object of type at x, y px (loadSprite types). */
    private int load(int type, int x, int y) {
        return LevelBuilder.loadSprite(type, x * 2880, y * 2880, 0, false, 3, false);
    }

    private static int value(app.core.VarSet vars, int id) {
        return ((Sprite) vars.get(id)).value;
    }

    private static void set(app.core.VarSet vars, int id, int value) {
        Assets.valuePool.release(vars.put(id, Assets.valuePool.obtain(value)));
    }

    /** The ids reported so far: stopping the services lets the requests handed over run first. */
    private List<Object> marks() {
        ServiceGateway.destroyServices();
        ServiceGateway.initServices();
        return service.marks;
    }

    private static void frames(int count) {
        for (int i = 0; i < count; i++) {
            SolonGame.frame(40);
        }
    }

    @Test
    public void contactBeginsRunsOnceAndEndsOnceBetweenGroups263And264() {
        int walker = load(263, 100, 100);
        load(12, 400, 100);
        frames(1);
        assertEquals(0, value(GameData.pathVars, walker));
        // Contact begins: the walker's path step is set (RUNNING) ...
        Painter.setPosition(world.getSprite(walker), 420 * 2880, 120 * 2880);
        frames(1);
        assertEquals(2880, value(GameData.pathVars, walker));
        // ... and not again while it lasts (SUSPENDED).
        set(GameData.pathVars, walker, 5760);
        frames(2);
        assertEquals(5760, value(GameData.pathVars, walker));
        // Contact ends: the step is cleared once (WAITING), then nothing (IDLE).
        Painter.setPosition(world.getSprite(walker), 100 * 2880, 100 * 2880);
        frames(1);
        assertEquals(0, value(GameData.pathVars, walker));
        set(GameData.pathVars, walker, 5760);
        frames(1);
        assertEquals(5760, value(GameData.pathVars, walker));
    }

    @Test
    public void tutorialBadgeFiresOnceOnTheFirstTouchOfItsMarker() {
        load(48, 0, 0);
        int player = load(32, 100, 100);
        int marker = load(34, 400, 100);
        set(GameData.miscVars, marker, 2880);
        for (int touch = 0; touch < 2; touch++) {
            Painter.setPosition(world.getSprite(player), 100 * 2880, 100 * 2880);
            frames(1);
            Painter.setPosition(world.getSprite(player), 410 * 2880, 110 * 2880);
            frames(1);
            assertEquals(2880, GameData.variableValues[3]);
        }
        assertEquals(Collections.singletonList("Tutorial_1"), marks());
    }

    @Test
    public void proximityIsTrackedPerRadiusBetweenGroups54And263() throws Exception {
        int near = load(263, 0, 0);
        int far = LevelBuilder.applyCommand(54, 0, 0, 0, false, false);
        Method find = TickScheduler.class.getDeclaredMethod("findEntry", int.class, int.class);
        find.setAccessible(true);
        int key = Math.max(near, far) + (Math.min(near, far) << 16);
        // Centres 70 px apart (201600 units): inside radii 0 (403200) and 2 (244800), outside 1 (172800).
        Painter.setPosition(world.getSprite(far), 70 * 2880 + 6 * 2880, 6 * 2880);
        frames(2);
        assertNotNull(find.invoke(null, key, 0));
        assertNull(find.invoke(null, key, 1));
        assertNotNull(find.invoke(null, key, 2));
        // Centres 50 px apart: all three; then 200 px apart: none.
        Painter.setX(world.getSprite(far), 50 * 2880 + 6 * 2880);
        frames(2);
        assertNotNull(find.invoke(null, key, 1));
        Painter.setX(world.getSprite(far), 200 * 2880);
        frames(2);
        for (int radius = 0; radius < 3; radius++) {
            assertNull(find.invoke(null, key, radius));
        }
    }

    @Test
    public void onlyANewlyCrossedScreenEdgeActs() {
        // Group 272 objects that newly lie wholly past the right of the screen come back at its left.
        int drifter = load(18, 700, 100);
        MapTile tile = world.getSprite(drifter);
        frames(1);
        Painter.setX(tile, 800 * 2880);
        frames(1);
        assertEquals(-100 * 2880, tile.drawer.getLogicalX());
        // The last tick saw it past that edge, so being past it again is nothing new.
        Painter.setX(tile, 900 * 2880);
        frames(2);
        assertEquals(900 * 2880, tile.drawer.getLogicalX());
        // Back on the screen for a tick, then past the edge: crossed anew.
        Painter.setX(tile, 300 * 2880);
        frames(1);
        Painter.setX(tile, 850 * 2880);
        frames(1);
        assertEquals(-100 * 2880, tile.drawer.getLogicalX());
    }

    @Test
    public void trackerStartsRepeatsAndEndsForAnObjectOutsideTheWorld() {
        int stray = load(263, 100, 100);
        MapTile tile = world.getSprite(stray);
        frames(1);
        // Out past the left: step 0 leaves it, step 1 after more than 100 ms pulls it to -11520.
        Painter.setX(tile, -100000);
        frames(1);
        assertEquals(-100000, tile.drawer.getLogicalX());
        frames(2);
        assertEquals(-100000, tile.drawer.getLogicalX());
        frames(1);
        assertEquals(-11520, tile.drawer.getLogicalX());
        // Inside again for a tick (step 2 ends the rule): leaving again starts over with step 0.
        frames(1);
        Painter.setX(tile, -100000);
        frames(3);
        assertEquals(-100000, tile.drawer.getLogicalX());
        frames(1);
        assertEquals(-11520, tile.drawer.getLogicalX());
    }

    @Test
    public void aResetPutsTheGroup54ObjectsAtTheMiddleOfTheScreen() {
        int walker = load(263, 100, 100);
        int centred = LevelBuilder.applyCommand(54, 0, 0, 0, false, false);
        frames(1);
        ContentUnlocks.refreshSceneLayers(walker);
        assertEquals(400 * 2880, Geometry.getX(world, centred));
        assertEquals(240 * 2880, Geometry.getY(world, centred));
    }

    @Test
    public void levelCompleteCountsUnlocksNextAndFoldsStarsAndCandyIntoSavedTotals() {
        int banner = load(48, 0, 0);
        // Level 14 is the last unlocked and has not given its stars yet (StarLevel); 5 levels done.
        GameData.variableValues[6] = 14 * 2880;
        GameData.variableValues[14] = 14 * 2880;
        GameData.variableValues[20] = 14 * 2880;
        GameData.variableValues[11] = 5 * 2880;
        GameData.variableValues[1] = 2880;
        GameData.badgeCounters[1] = 3 * 2880;
        GameData.badgeCounters[4] = 20 * 2880;
        int window = load(330, 200, 100);
        LevelBuilder.runScript(window);
        assertEquals(6 * 2880, GameData.variableValues[11]);
        assertEquals(15 * 2880, GameData.variableValues[14]);
        assertEquals(4 * 2880, GameData.variableValues[1]);
        assertEquals(15 * 2880, GameData.variableValues[20]);
        assertEquals(3, ((app.core.IndexList) GameData.inputVars.get(window)).size());
        // 15 levels unlocked is a bonus reward: the banner slides in.
        assertEquals(-864000, Geometry.getVelocityY(world, banner));
        // The window's button folds the level's candy into the totals and goes on.
        ContentUnlocks.advanceDayCycle(window);
        assertEquals(4 * 2880, GameData.variableValues[1]);
        assertEquals(20 * 2880, GameData.variableValues[2]);
        assertEquals(15 * 2880, GameData.variableValues[6]);
        assertEquals(0, GameData.badgeCounters[1] + GameData.badgeCounters[4]);
        // Leaving the game saves them.
        activity.pause();
        Arrays.fill(GameData.variableValues, 0);
        GameData.loadPersistent();
        assertEquals(4 * 2880, GameData.variableValues[1]);
        assertEquals(20 * 2880, GameData.variableValues[2]);
        assertEquals(15 * 2880, GameData.variableValues[6]);
        assertEquals(15 * 2880, GameData.variableValues[14]);
        activity.resume();
        // Replaying an earlier level counts it but unlocks nothing and its stars are dropped.
        GameData.variableValues[6] = 2 * 2880;
        GameData.badgeCounters[1] = 3 * 2880;
        LevelBuilder.runScript(load(330, 200, 100));
        assertEquals(7 * 2880, GameData.variableValues[11]);
        assertEquals(15 * 2880, GameData.variableValues[14]);
        assertEquals(4 * 2880, GameData.variableValues[1]);
        assertEquals(0, GameData.badgeCounters[1]);
    }

    @Test
    public void characterIsBoughtOnlyWhenTheTotalsCoverItsPrice() {
        load(48, 0, 0);
        int selector = load(29, 0, 0);
        LevelBuilder.applyCommand(36, 0, 0, 0, false, false);
        int buy = load(41, 0, 0);
        GameData.variableValues[0] = 3 * 2880;        // character 3 chosen
        GameData.variableValues[2] = 150 * 2880 - 1;  // one short of its 150 candy
        ContentUnlocks.triggerMilestoneEvents(selector);
        GameData.selfId = buy;
        ActionHandlers.processPeriodicUpdate(0, 0, 0, 0, 2880);
        assertEquals(0, GameData.variableValues[15]);
        assertEquals(150 * 2880 - 1, GameData.variableValues[2]);
        GameData.variableValues[2] = 160 * 2880;
        LevelBuilder.runScript(selector);             // the selector's script sets the shop up 50 ms later
        frames(2);
        assertTrue(world.getSprite(buy).drawer.isEnabled());
        GameData.selfId = buy;
        ActionHandlers.processPeriodicUpdate(0, 0, 0, 0, 2880);
        assertEquals(2880, GameData.variableValues[15]);
        assertEquals(10 * 2880, GameData.variableValues[2]);
        assertEquals(2880, GameData.variableValues[19]);
        assertEquals(Collections.singletonList("Characters_1"), marks());
        // Bought: the button is gone and another tap buys nothing.
        assertFalse(world.getSprite(buy).drawer.isEnabled());
        ActionHandlers.processPeriodicUpdate(0, 0, 0, 0, 2880);
        assertEquals(10 * 2880, GameData.variableValues[2]);
    }

    @Test
    public void badgesReachTheServiceOnceEachAtTheirCounts() {
        int banner = load(48, 0, 0);
        // Each counter (variableValues index) runs up from 0 to its last badge's count, one at a time.
        int[][] reporters = {{8, 1500}, {9, 65}, {10, 90}, {11, 65}, {12, 200}, {13, 500}, {19, 4}};
        for (int[] reporter : reporters) {
            int counter = reporter[0];
            for (int count = 0; count <= reporter[1]; count++) {
                GameData.variableValues[counter] = count * 2880;
                switch (counter) {
                    case 8: ContentUnlocks.playCandyReward(banner); break;
                    case 9: ContentUnlocks.reportStars(banner); break;
                    case 10: ContentUnlocks.reportLevelStarted(banner); break;
                    case 11: ContentUnlocks.reportLevelsCompleted(banner); break;
                    case 12: ContentUnlocks.reportDeaths(banner); break;
                    case 13: ContentUnlocks.showNodeUnlocks(banner); break;
                    default: ContentUnlocks.showCharacterUnlocks(banner); break;
                }
            }
        }
        ContentUnlocks.showTutorial2(banner);
        // The banner slides in, and out again 3 s later; each badge also shows a pop-up.
        assertEquals(-864000, Geometry.getVelocityY(world, banner));
        frames(76);
        assertEquals(864000, Geometry.getVelocityY(world, banner));
        assertEquals(Arrays.asList("Candy_1", "Candy_2", "Candy_3", "Stars_1", "Stars_2", "Stars_3",
                "LevelStarted_1", "LevelStarted_2", "LevelStarted_3", "LevelsCompleted_1", "LevelsCompleted_2",
                "LevelsCompleted_3", "Died_1", "Died_2", "Died_3", "Node_1", "Node_2", "Node_3",
                "Characters_1", "Characters_2", "Characters_3", "Characters_4", "Tutorial_2"),
                marks());
    }

    @Test
    public void tutorialCutsceneStepsShowTheirTextPlaceThePiecesAndStopThemLater() {
        int cell = load(330, 0, 0);
        load(263, 0, 0);
        MapTile piece = world.getSprite(LevelBuilder.applyCommand(54, 0, 0, 0, false, false));
        set(GameData.animVars, cell, 14400);
        // Steps intro, burst, slide, drop, flash, pulse, fade; where each puts the group-54 pieces.
        int[][] steps = {{14400}, {17280, 777600, 576000}, {20160, 633600, 489600}, {23040},
            {25920, 2592000, 864000}, {28800, 576000, 633600}, {31680}};
        for (int[] step : steps) {
            assertEquals(step[0], value(GameData.animVars, cell));
            set(GameData.overlayVars, cell, 2880);
            Painter.setPosition(piece, 0, 0);
            Painter.setVelocity(piece, 28800, 0);
            ContentUnlocks.drawCell(cell);
            if (step[0] < 31680) {
                assertEquals(2880, value(GameData.overlayVars, cell));
            }
            if (step.length > 1) {
                assertEquals(step[1], piece.drawer.getLogicalX());
                assertEquals(step[2], piece.drawer.getLogicalY());
                // 50 ms after the step the pieces are stopped.
                frames(2);
                assertEquals(0, piece.drawer.getVelocityX());
            }
        }
        // The last step ends the cutscene: the cell goes.
        assertEquals(2880, value(GameData.miscVars, cell));
        frames(1);
        assertNull(world.getSprite(cell));
    }

    @Test
    public void releasingTag372StepsEachTutorialPanelThroughItsOwnSequence() {
        int first = load(84, 0, 0);
        int second = load(110, 0, 250);
        GameData.selfId = load(372, 650, 0);
        ActionHandlers.updateGroup84(0, 0, 0, 0, 2880);
        // Panel 84 (steps counted up first) runs two steps straight on and waits at the third;
        // panel 110 (step read first) runs its first step and waits on the next.
        assertEquals(8640, value(GameData.animVars, first));
        assertEquals(5760, value(GameData.animVars, second));
        assertEquals(2880, value(GameData.overlayVars, first));
        assertEquals(2880, value(GameData.overlayVars, second));
    }
}
