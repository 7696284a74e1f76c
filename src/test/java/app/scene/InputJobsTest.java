package app.scene;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.core.GameData;
import app.core.Geometry;
import app.core.MapTile;
import app.core.VarSet;
import app.core.sprite.Sprite;
import platforms.sound.Assets;
import platforms.Android.SolonGame;

/** The touch jobs, each from the start with taps on the game's buttons. */
@RunWith(RobolectricTestRunner.class)
public class InputJobsTest {

    private ActivityController<SolonGame> start;

    @Before
    public void setUp() throws Exception {
        // Each test starts a fresh scene, from the default values.
        if (LoveGame.instance != null) {
            GameData.setDefaultValues();
        }
        start = ScreensTest.startAfresh();
        frames(1);
    }

    @After
    public void tearDown() {
        start.destroy();
    }

    private static void frames(int n) {
        for (int i = 0; i < n; i++) {
            SolonGame.frame(40);
        }
    }

    private static int screen() {
        return LoveGame.instance.currentScreen;
    }

    /** The scene ids of the drawn objects whose first group is the type, in the order they were added. */
    private static Vector<Integer> all(int type) {
        GameContext world = LoveGame.instance.context;
        Vector<Integer> ids = new Vector<>();
        Vector<Object> drawn = new Vector<Object>(world.backSprites);
        drawn.addAll(world.frontSprites);
        for (Object o : drawn) {
            short[] groups = ((MapTile) o).data;
            if (groups.length > 0 && groups[0] == type) {
                ids.add(world.indexOfSprite((MapTile) o));
            }
        }
        Collections.sort(ids);
        return ids;
    }

    /** Display pixels of the object's centre. */
    private static int[] centre(int id) {
        GameContext world = LoveGame.instance.context;
        return new int[] {(Geometry.getX(world, id) + Geometry.getWidth(world, id) / 2 - GameContext.viewX) / 2880,
                (Geometry.getY(world, id) + Geometry.getHeight(world, id) / 2 - GameContext.viewY) / 2880};
    }

    /** A touch on the activity's view at display pixel x, y (800 x 480 over the view), then a frame. */
    private void touch(int action, int x, int y) {
        View view = ((ViewGroup) start.get().findViewById(android.R.id.content)).getChildAt(0);
        MotionEvent event = MotionEvent.obtain(0, 0, action, x * view.getWidth() / 800f, y * view.getHeight() / 480f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        frames(1);
    }

    /** A press and a release on the object, then a few frames for the timers. */
    private void tap(int id) {
        int[] p = centre(id);
        touch(MotionEvent.ACTION_DOWN, p[0], p[1]);
        touch(MotionEvent.ACTION_UP, p[0], p[1]);
        frames(2);
    }

    private void tapType(int type) {
        tap(all(type).firstElement());
    }

    private static int value(VarSet vars, int id) {
        return ((Sprite) vars.get(id)).value;
    }

    /** Title (6) -> back button -> menu (5) -> back button -> level select (4). */
    private void toLevelSelect() {
        tapType(31);
        assertEquals(5, screen());
        tapType(31);
        assertEquals(4, screen());
        frames(2);                                       // timer 18 (75 ms) marks the open levels
    }

    @Test
    public void tapsLeadFromTheTitleThroughTheMenuToALevelAndBack() {
        GameData.variableValues[14] = 5760;             // LevelsUnlocked: levels 1 and 2
        toLevelSelect();
        Vector<Integer> levels = all(47);
        GameContext world = LoveGame.instance.context;
        levels.sort((a, b) -> Geometry.getX(world, a) - Geometry.getX(world, b));
        for (int i = 0; i < 8; i++) {                    // left to right: levels 1 to 8
            assertEquals((i + 1) * 2880, value(GameData.miscVars, levels.get(i)));
        }
        tap(levels.get(2));                              // level 3 is locked: no change
        assertEquals(4, screen());
        tap(levels.get(1));                              // level 2: screen 7 + 2
        assertEquals(9, screen());
        tapType(152);                                    // the level's button: screen 3
        assertEquals(3, screen());
    }

    @Test
    public void theFirstLevelOpensItsTutorialUntilTheTutorialIsDone() {
        toLevelSelect();
        tap(all(47).get(0));
        assertEquals(6, screen());
        assertEquals(2880, GameData.variableValues[22]);  // forced_tutorial_1
    }

    @Test
    public void settingsToggleAndAreSavedWhenTheGamePauses() {
        tapType(31);
        int[] v = GameData.variableValues;
        assertEquals(288000, v[25]);
        tapType(22);
        tapType(23);
        tapType(15);
        tapType(16);
        assertEquals(0, v[25]);                          // _SOUND off
        assertEquals(0, v[26]);                          // _MUSIC off
        assertEquals(0, v[5]);                           // HighFX off
        assertEquals(2880, v[7]);                        // Trails 5760 -> 2880
        tapType(22);
        assertEquals(288000, v[25]);                     // and on again
        start.pause();
        GameData.setDefaultValues();
        v[25] = v[26] = v[5] = v[7] = -1;
        GameData.loadPersistent();
        assertEquals(288000, v[25]);
        assertEquals(0, v[26]);
        assertEquals(0, v[5]);
        assertEquals(2880, v[7]);
    }

    @Test
    public void theShopSellsTheNextCharacterOnlyWhenTheTotalsCoverIt() {
        tapType(31);
        int[] v = GameData.variableValues;
        int buy = all(41).firstElement();
        tapType(44);
        tapType(44);                                     // PlayerID 2880 -> 8640: character 3 costs 150 candy
        assertEquals(8640, v[0]);
        assertEquals(0, value(GameData.overlayVars, buy));
        tap(buy);                                        // refused: nothing is taken or unlocked
        assertEquals(0, v[15]);
        assertEquals(0, v[2]);
        v[1] = 50000;                                    // 17 stars
        tapType(44);                                     // character 4 (11520) costs 15 stars (43200)
        assertEquals(2880, value(GameData.overlayVars, buy));
        assertEquals(43200, value(GameData.animVars, buy));
        tap(buy);
        assertEquals(2880, v[16]);                       // Player_4_Unlocked
        assertEquals(50000 - 43200, v[1]);
        assertEquals(0, value(GameData.overlayVars, buy));  // not offered again
    }

    @Test
    public void aLevelItemIsPickedUpMovedAlongTheGridAndDroppedByTouch() {
        GameData.variableValues[14] = 5760;
        toLevelSelect();
        tap(all(47).get(1));
        GameContext world = LoveGame.instance.context;
        int item = all(263).firstElement();
        touch(MotionEvent.ACTION_DOWN, 650, 80);         // a press picks it up at the touched grid cell
        assertEquals(2880, value(GameData.inputVars, item));
        int x = Geometry.getX(world, item);
        assertEquals(0, (x - 34560) % 46080);
        touch(MotionEvent.ACTION_MOVE, 710, 80);         // 60 px on: four cells
        assertEquals(x + 4 * 46080, Geometry.getX(world, item));
        touch(MotionEvent.ACTION_UP, 710, 80);
        assertEquals(0, value(GameData.inputVars, item));
        assertEquals(x + 4 * 46080, Geometry.getX(world, item));
        assertEquals(9, screen());
        // Carried (scoreVars 2880, as redrawSpriteLayers leaves it): a press charges it and brings it under
        // the finger, a drag holds it there off the grid, a second press puts it down (scoreVars 0).
        GameData.scoreVars.put(item, Assets.valuePool.obtain(2880));
        touch(MotionEvent.ACTION_DOWN, 600, 400);
        assertEquals(2880, value(GameData.overlayVars, item));
        assertEquals(600 * 2880 + GameContext.viewX, Geometry.getX(world, item));
        assertEquals(400 * 2880 + GameContext.viewY, Geometry.getY(world, item));
        touch(MotionEvent.ACTION_MOVE, 630, 400);
        assertEquals(630 * 2880 + GameContext.viewX, Geometry.getX(world, item));
        touch(MotionEvent.ACTION_UP, 630, 400);
        assertEquals(2880, value(GameData.scoreVars, item));
        touch(MotionEvent.ACTION_DOWN, 630, 400);
        assertEquals(0, value(GameData.scoreVars, item));
    }

    @Test
    public void aGroup264ItemIsLiftedHeldAboveTheFingerAndDroppedOnTheCursorCell() {
        GameData.variableValues[14] = 8640;
        toLevelSelect();
        tap(all(47).get(2));
        assertEquals(10, screen());
        GameContext world = LoveGame.instance.context;
        int item = all(264).firstElement();
        int cursor = all(263).firstElement();
        int[] p = centre(item);
        int y = Geometry.getY(world, item);
        touch(MotionEvent.ACTION_DOWN, p[0], p[1]);      // press: it is lifted 60 px and held
        assertEquals(2880, GameData.badgeCounters[2]);
        assertEquals(2880, value(GameData.miscVars, item));
        assertEquals(y - 172800, Geometry.getY(world, item));
        int x = p[0] - p[0] % 20 + 40;
        touch(MotionEvent.ACTION_MOVE, x, 240);          // held drag: centred 80 px above the finger
        frames(3);
        assertEquals(x * 2880 + GameContext.viewX - Geometry.getWidth(world, item) / 2, Geometry.getX(world, item));
        assertEquals(240 * 2880 + GameContext.viewY - 230400 - Geometry.getHeight(world, item) / 2, Geometry.getY(world, item));
        touch(MotionEvent.ACTION_UP, x, 240);            // release: dropped on the cursor's press cell
        assertEquals(0, GameData.badgeCounters[2]);
        assertEquals(0, value(GameData.miscVars, item));
        assertEquals(value(GameData.miscVars, cursor) + 11520, Geometry.getX(world, item));
        assertEquals(value(GameData.animVars, cursor) + 11520, Geometry.getY(world, item));
        LoveGame.instance.showScreen(4, false, false);   // leave no held item to the next test class
        frames(1);
    }

    @Test
    public void aPlayerWhoLeftTheOpeningPanelByBackLaunchesTheBallButAStarredLevelShowsNoStarOrCandy() {
        int[] v = GameData.variableValues;
        v[3] = 2880;                                     // Tutorial_Complete_01: level 1 opens itself
        v[20] = 5760;                                    // StarLevel: level 1's stars are all taken
        toLevelSelect();                                 // the opening panel has set its block
        tap(all(47).get(0));
        assertEquals(8, screen());
        assertEquals(0, GameData.badgeCounters[9]);      // the level's Menu button cleared it
        tapType(257);
        frames(60);
        assertEquals(2880, v[11]);                       // the level ends
        assertEquals(0, v[9]);                           // nothing collected
        assertEquals(0, v[8]);
        assertEquals(0, v[1]);
        assertEquals(5760, v[20]);
    }

    @Test
    public void aNewPlayerStepsTheTutorialPanelThenTheBallCollectsEachLevelsStarAndCandyIntoTheTotals() {
        int[] v = GameData.variableValues;
        toLevelSelect();
        tap(all(47).get(0));                             // level 1 opens the tutorial first
        assertEquals(6, screen());
        assertEquals(0, v[6]);                           // the panel's script: CurrentLevel 0
        tapType(257);                                    // the panel blocks the ball
        assertEquals(0, value(GameData.timerVars, all(257).firstElement()));
        tapType(372);                                    // two steps through the panel free it
        tapType(372);
        tapType(257);                                    // the ball flies across the beam into the goal
        frames(60);                                      // timer 27 (700 ms) opens the window
        assertEquals(2880, v[3]);                        // Tutorial_Complete_01
        assertEquals(1, all(330).size());
        tapType(382);                                    // the window's button: on to level 1
        assertEquals(8, screen());
        assertEquals(2880, v[6]);
        tapType(257);                                    // through the star and the candy into the goal
        frames(60);
        assertEquals(5760, v[14]);                       // LevelsUnlocked
        assertEquals(2880, v[1]);                        // TotalStars (the level's count is back at 0)
        tapType(382);                                    // Next adds the candy
        assertEquals(2880, v[2]);                        // TotalCandy
        assertEquals(9, screen());
        tapType(257);
        frames(60);
        tapType(382);
        assertEquals(10, screen());
        assertEquals(8640, v[11]);                       // BadgeLevelsCompleted: three ends
        assertEquals(8640, v[14]);
        assertEquals(5760, v[1]);
        assertEquals(5760, v[2]);
        assertEquals(5760, v[9]);                        // BadgeStars
        assertEquals(5760, v[8]);                        // BadgeCandy
        assertEquals(8640, v[20]);                       // StarLevel: level 3
    }
}
