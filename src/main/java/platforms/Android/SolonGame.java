package platforms.Android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;

import app.core.Counters;
import app.core.GameData;
import app.model.EventScheduler;
import app.scene.ArrayReader;
import app.scene.CollisionMap;
import app.scene.ContentUnlocks;
import app.scene.GameContext;
import app.scene.Host;
import app.scene.LevelBuilder;
import app.scene.LoveGame;
import app.scene.Scheduler;
import app.scene.ServiceGateway;
import app.scene.SkyTickHandler;
import app.scene.TickScheduler;
import norrolio.gameconsole.services.g;
import norrolio.common.services.sync.impl.SyncAdapterRegistry;
import norrolio.common.services.sync.impl.SyncIntentService;
import norrolio.common.services.sync.impl.SyncManagerImpl;
import platforms.sound.Assets;
import platforms.sound.FontRenderer;

/**
 * The launcher activity: sets the game going and holds what the game reaches from the platform.
 */
public class SolonGame extends Activity {

    /** The cloud copy of the saved values (GameData.savePersistent). */
    public static CloudStore cloudStore;

    /** The screen the game opens on: the title (layout 6). */
    static final int FIRST_SCREEN = 6;
    /** The drawing pass the texts are drawn in. */
    public static final Engine ENGINE = new Engine();
    /** Milliseconds between frames. */
    static final int FRAME_MS = 40;

    /** The scene's per-frame parts; each of their classes allows one instance in the process. */
    static Scheduler scheduler;
    static TickScheduler tickScheduler;
    static SkyTickHandler skyTickHandler;
    static CollisionMap collisionMap;
    /** The pointers' input, handed to the ScrollControllers. */
    public static Host host;

    private final Handler frames = new Handler(Looper.getMainLooper());
    private long lastFrame;
    private final Runnable frameLoop = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            frame(now - lastFrame);
            lastFrame = now;
            frames.postDelayed(this, FRAME_MS);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The asset context: assets, records and sound files are all reached through it.
        Assets.context = getApplicationContext();
        // The cloud store, before anything can save.
        startCloudStore();
        // The level data and the saved values, then their registration.
        GameData.initialize();
        GameData.initPersistence();
        // The sounds, at the saved sound and music levels.
        Counters.setPrimary(GameData.variableValues[25] / 2880);
        Counters.setSecondary(GameData.variableValues[26] / 2880);
        Assets.loadSounds();
        // The GL the text is drawn through, as the device's renderer sets it once its surface exists.
        platforms.Android.GameContext.gl = new GLRecorder().gl;
        // The fonts: the width tables and a renderer for each size (textures load when drawn).
        FontRenderer.initFonts();
        // The game root and the scene, then the first screen.
        startScene();
        // The services worker and the social service, signed in with this activity's intent.
        if (!ServiceGateway.isInitialized()) {
            ServiceGateway.initServices();
        }
        ServiceGateway.setSocialService(new g(), getIntent());
        setContentView(createScreenView());
        lastFrame = SystemClock.uptimeMillis();
        frames.post(frameLoop);
    }

    /** The player's progress and settings are saved whenever the game leaves the screen. */
    @Override
    protected void onPause() {
        super.onPause();
        GameData.savePersistent();
    }

    @Override
    protected void onDestroy() {
        frames.removeCallbacks(frameLoop);
        ServiceGateway.destroyServices();
        super.onDestroy();
    }

    /** Creates the game root, the scene's parts and the screen buffer, once in the process. */
    private static void startScene() {
        if (LoveGame.instance != null) {
            return;
        }
        GameContext world = GameContext.getInstance();
        LoveGame game = new LoveGame(world);
        new LevelBuilder(game, world);
        new ContentUnlocks(game, world);
        EventScheduler.create(world, game);
        scheduler = new Scheduler(game, world);
        tickScheduler = new TickScheduler(game, world);
        skyTickHandler = new SkyTickHandler(game, world);
        collisionMap = new CollisionMap(game, world);
        // Nothing is shown over the game, so the controllers never stand aside for an overlay.
        host = new Host(world, () -> null, 1);
        Screen.buffer = new Screen(ArrayReader.displayWidth, ArrayReader.displayHeight);
        game.showScreen(FIRST_SCREEN, false, false);
    }

    /** The view that shows the screen buffer and hands its touches to the game in display pixels. */
    @SuppressLint("ClickableViewAccessibility")
    private View createScreenView() {
        View view = Screen.buffer.createView(this);
        view.setOnTouchListener((touched, event) -> {
            int kind;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: kind = 1; break;
                case MotionEvent.ACTION_MOVE: kind = 2; break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: kind = 4; break;
                default: return false;
            }
            int width = Math.max(1, touched.getWidth());
            int height = Math.max(1, touched.getHeight());
            host.onInput(0, (int) event.getX() * ArrayReader.displayWidth / width,
                    (int) event.getY() * ArrayReader.displayHeight / height, kind);
            return true;
        });
        return view;
    }

    /**
     * One frame: the screen asked for, the input, each part's tick (the world ticks its objects
     * and the tile map), the group events, the removals and the view's focus, then the paint (each
     * object with its texts).
     */
    public static void frame(long elapsed) {
        LoveGame game = LoveGame.instance;
        GameContext world = game.context;
        game.updateScreen();
        host.update(elapsed);
        world.tick(elapsed);
        scheduler.tick(elapsed);
        tickScheduler.tick(elapsed);
        skyTickHandler.tick(elapsed);
        // Objects whose script ran since the last frame get their edges afresh, none reported.
        collisionMap.flushDirty();
        collisionMap.tick(elapsed);
        EventScheduler.getInstance().tick(elapsed);
        world.runGroupEvents();
        world.removeDirty();
        world.updateFocus();
        world.paint(Screen.buffer.graphics, game.clearColor);
        game.repaintPending = false;
    }

    /**
     * Registers the cloud store with the sync service. A sync may run as soon as it is requested
     * (0 minutes between runs); a failed run is retried after 1 minute, doubling up to 60, and a
     * successful one is followed by another an hour later.
     */
    private void startCloudStore() {
        SyncIntentService.configure(1, 2f, 60, 1000, 5000, 0, 60);
        cloudStore = new CloudStore(new SyncManagerImpl(getApplicationContext()));
        SyncAdapterRegistry.getInstance().registerAdapter(cloudStore);
    }

    /** Reads an asset named by its path from the root, such as "/data/levels.bin". */
    public static byte[] readAsset(String path) throws IOException {
        return RecordStore.readAll(Assets.context.getAssets().open(path.substring(1)));
    }
}
