package app.scene;

import java.util.Vector;

/** The game root: the world, the screens and the view. */
public final class LoveGame {

    public static LoveGame instance;

    /** Text is drawn shifted by these offsets and only down to viewHeight, all in pixels. */
    public static int offsetX = 0;
    public static int offsetY = 0;
    public static int viewHeight = 480;

    /** The world: the scene's sprite slots and group lists. */
    public GameContext context;
    /** The screen shown now: the layout index 0 to 58 that built it. */
    public int currentScreen = -1;
    /** The screen asked for by showScreen, built between frames by updateScreen; -1 for none. */
    public int nextScreen = -1;
    /** Timer records (app.model.Config) the game has cancelled; EventScheduler drops matching timers. */
    public Vector screenStack = new Vector();
    /** The logical screen and the world, in units (2880 to the pixel). */
    public int screenWidth = 2304000;
    public int screenHeight = 1382400;
    public int worldWidth = 2304000;
    public int worldHeight = 1382400;
    /** The background colour (ARGB) the world is painted over; each builder sets it. */
    public int clearColor = 0;
    /** Set by refresh once a screen is built or redrawn; the host clears it when it paints. */
    public boolean repaintPending = false;

    public LoveGame(GameContext context) {
        this.context = context;
        instance = this;
    }

    /**
     * Asks for screen n. Every caller passes false for both flags, and nothing tells their meaning,
     * so they are not used. The screen is built by updateScreen, not here, because the callers are
     * scripts and handlers still walking the current screen's lists.
     */
    public void showScreen(int screen, boolean flag1, boolean flag2) {
        nextScreen = screen;
    }

    /** Builds the screen asked for since the last frame, if any; true when one was built. */
    public boolean updateScreen() {
        if (nextScreen < 0) {
            return false;
        }
        int screen = nextScreen;
        nextScreen = -1;
        buildScreen(screen);
        return true;
    }

    /**
     * A per-object value changed: code says which value, id is the object. The object is queued
     * for its group events, which GameContext.runGroupEvents runs in the frame.
     */
    public void notifyChanged(int code, int id) {
        context.markUpdate(id);
    }

    /** Called by each builder once its screen is built, and by handlers to redraw: asks for a paint. */
    public void refresh() {
        repaintPending = true;
    }

    /** Empties the world and the collision caches, and builds screen n from layout n with its own builder. */
    public void buildScreen(int screen) {
        context.clear();
        // The collision queue may still hold ids of the objects just removed.
        CollisionMap.getInstance().clearCaches();
        context.resetUpdates();
        currentScreen = screen;
        switch (screen) {
            case 0: LevelBuilder.drawStage0(); break;
            case 1: LevelBuilder.drawStage1(); break;
            case 2: LevelBuilder.drawStage2(); break;
            case 3: LevelBuilder.drawStage3(); break;
            case 4: LevelBuilder.drawStage4(); break;
            case 5: LevelBuilder.initMenuScreen(); break;
            case 6: LevelBuilder.initTitleScreen(); break;
            case 7: LevelBuilder.buildStage7(); break;
            case 8: LevelBuilder.buildStage8(); break;
            case 9: LevelBuilder.buildStage9(); break;
            case 10: LevelBuilder.buildStage10(); break;
            case 11: LevelBuilder.buildStage11(); break;
            case 12: LevelBuilder.buildStage12(); break;
            case 13: LevelBuilder.buildStage13(); break;
            case 14: LevelBuilder.buildStage14(); break;
            case 15: LevelBuilder.buildStage15(); break;
            case 16: LevelBuilder.buildStage16(); break;
            case 17: LevelBuilder.applyStep17(); break;
            case 18: LevelBuilder.applyStep18(); break;
            case 19: LevelBuilder.applyStep19(); break;
            case 20: LevelBuilder.applyStep20(); break;
            case 21: LevelBuilder.applyStep21(); break;
            case 22: LevelBuilder.applyStep22(); break;
            case 23: LevelBuilder.applyStep23(); break;
            case 24: LevelBuilder.applyStep24(); break;
            case 25: LevelBuilder.applyStep25(); break;
            case 26: LevelBuilder.setupLevel0x1a(); break;
            case 27: LevelBuilder.setupLevel0x1b(); break;
            case 28: LevelBuilder.setupLevel0x1c(); break;
            case 29: LevelBuilder.setupLevel0x1d(); break;
            case 30: LevelBuilder.setupLevel0x1e(); break;
            case 31: LevelBuilder.setupLevel0x1f(); break;
            case 32: LevelBuilder.setupLevel0x20(); break;
            case 33: LevelBuilder.layoutStage33(); break;
            case 34: LevelBuilder.layoutStage34(); break;
            case 35: LevelBuilder.layoutStage35(); break;
            case 36: LevelBuilder.layoutStage36(); break;
            case 37: LevelBuilder.layoutStage37(); break;
            case 38: LevelBuilder.layoutStage38(); break;
            case 39: LevelBuilder.buildLevel39(); break;
            case 40: LevelBuilder.buildLevel40(); break;
            case 41: LevelBuilder.buildLevel41(); break;
            case 42: LevelBuilder.buildLevel42(); break;
            case 43: LevelBuilder.buildLevel43(); break;
            case 44: LevelBuilder.buildLevel44(); break;
            case 45: LevelBuilder.buildLevel45(); break;
            case 46: LevelBuilder.buildLevel46(); break;
            case 47: LevelBuilder.buildLevel47(); break;
            case 48: LevelBuilder.buildLevel48(); break;
            case 49: LevelBuilder.buildLevel49(); break;
            case 50: LevelBuilder.buildLevel50(); break;
            case 51: LevelBuilder.buildStage51(); break;
            case 52: LevelBuilder.buildStage52(); break;
            case 53: LevelBuilder.buildStage53(); break;
            case 54: LevelBuilder.buildStage54(); break;
            case 55: LevelBuilder.buildStage55(); break;
            case 56: LevelBuilder.buildStage56(); break;
            case 57: LevelBuilder.drawStage57(); break;
            case 58: LevelBuilder.drawScene(); break;
            default:
                throw new IllegalArgumentException("No screen " + screen);
        }
    }
}
