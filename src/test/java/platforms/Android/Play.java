/*
 * Boots the game's launcher activity under Robolectric and drives it through a fixed sequence. It
 * advances the main looper in 16 ms steps as frames, then feeds each tap to SolonGame.host as a
 * press, one frame and a release. It then writes the bitmap of the shared Screen.buffer, and
 * reports level tables, persistent values and sound slots. Finally it pauses the activity and runs
 * the sync service by hand, so the saved record and the in-process CloudServer copy can be
 * printed. All state is read through statics such as LoveGame.instance, GameData and
 * Assets.players.
 */
package platforms.Android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.core.GameData;
import app.scene.GameContext;
import app.scene.LoveGame;
import norrolio.common.services.sync.impl.SyncIntentService;
import platforms.sound.Assets;

/**
 * Starts the game in Robolectric, its host, runs its frames and prints what it holds:
 * mvn -q test -Dtest=Play -Dsurefire.failIfNoSpecifiedTests=false [-Dplay.frames=N] [-Dplay.taps="x,y;x,y"]
 * Taps are in display pixels (800 x 480); each is a press and a release, with play.frames frames after it.
 * The screen is saved as target/screen.png (after the taps, if any).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {

    @Test
    public void play() throws Exception {
        // The host gives the sound files their media info (Robolectric plays no media itself): a
        // minute each, so that a looping sound does not end while the launcher runs.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the activity through create, start and resume, so the game is running
        // before any frame is stepped.
        ActivityController<SolonGame> activity = Robolectric.buildActivity(SolonGame.class, launch).setup();
        // With the default of 60, each idle loop below covers 60 × 16 = 960 ms of looper time.
        int frames = Integer.getInteger("play.frames", 60);
        for (int i = 0; i < frames; i++) {
            // idleFor moves the paused main looper's clock forward and runs every task due in that
            // span, so each pass acts as one frame.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        System.out.println("PLAY: started " + launch.getComponent().flattenToShortString() + ", " + frames + " frames");
        System.out.println("PLAY: screen " + LoveGame.instance.currentScreen + ", " + objects() + " objects");
        System.out.println("PLAY: values at start: " + values());
        String taps = System.getProperty("play.taps", "");
        for (String tap : taps.split(";")) {
            if (tap.trim().isEmpty()) {
                continue;
            }
            // Each entry must be "x,y"; an entry without a comma makes the indexing below throw
            // and fails the test.
            String[] xy = tap.split(",");
            int x = Integer.parseInt(xy[0].trim());
            int y = Integer.parseInt(xy[1].trim());
            // The screen before the tap is kept so the printout shows the transition it caused.
            int before = LoveGame.instance.currentScreen;
            SolonGame.host.onInput(0, x, y, 1);
            // One frame runs between press and release so the game sees the press on its own
            // before the release arrives.
            SolonGame.frame(16);
            SolonGame.host.onInput(0, x, y, 4);
            for (int i = 0; i < frames; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            }
            System.out.println("PLAY: tap " + x + "," + y + ": screen " + before + " -> " + LoveGame.instance.currentScreen
                    + ", " + objects() + " objects");
        }
        // The play.png property can redirect the output file.
        String png = System.getProperty("play.png", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            Screen.buffer.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PLAY: screen saved as " + png);
        System.out.println("PLAY: level data loaded: " + loaded(GameData.levelLayouts) + " layouts, "
                + loaded(GameData.spriteData) + " sprite, " + loaded(GameData.pathData) + " path, "
                + loaded(GameData.mapData) + " map, " + loaded(GameData.sceneData) + " scene, "
                + loaded(GameData.layerData) + " layer, " + loaded(GameData.animData) + " anim entries");
        System.out.println("PLAY: values: " + values());
        int loaded = 0;
        // Polls up to 200 times at 10 ms (about 2 s). It recounts the non-null slots each pass and
        // stops once all are filled.
        for (int i = 0; i < 200 && loaded < Assets.players.length; i++) {
            Thread.sleep(10); // the sounds load on threads of their own
            loaded = 0;
            for (int slot = 0; slot < Assets.players.length; slot++) {
                loaded += Assets.players[slot] == null ? 0 : 1;
            }
        }
        System.out.println("PLAY: sounds: " + loaded + " of " + Assets.players.length + " slots loaded");
        // The game saves when it leaves the screen: the record, then the cloud copy through the sync service.
        activity.pause();
        // The pause makes the game start the sync service; Robolectric only records the intent, so
        // it is taken here and is null if none was started.
        Intent sync = shadowOf(app).getNextStartedService();
        if (sync != null) {
            // The service is built and given one start command by hand, since Robolectric does not
            // run started services itself.
            Robolectric.buildService(SyncIntentService.class, sync).create().startCommand(0, 1);
            // Waits up to 500 × 10 ms for the cloud store to hold one value per persistent key.
            for (int i = 0; i < 500 && CloudServer.load().size() < GameData.PERSISTENT_KEYS.length; i++) {
                Thread.sleep(10);
            }
        }
        byte[] record = RecordStore.read("PersistentVariablesRecord");
        System.out.println("PLAY: saved: record " + record.length + " bytes, cloud store holds "
                + CloudServer.load().size() + " values");
        // A TreeMap sorts the decoded keys so the printout has a stable order.
        System.out.println("PLAY: record holds: " + new java.util.TreeMap(GameData.decodeRecord(record)));
    }

    /**
     * Pairs PERSISTENT_KEYS[i] with variableValues[i] by index, for example "a=1, b=2".
     */
    private static String values() {
        StringBuilder values = new StringBuilder();
        for (int i = 0; i < GameData.PERSISTENT_KEYS.length; i++) {
            values.append(i == 0 ? "" : ", ").append(GameData.PERSISTENT_KEYS[i]).append('=').append(GameData.variableValues[i]);
        }
        return values.toString();
    }

    /**
     * Counts the sprites in both lists of the shared GameContext singleton.
     */
    private static int objects() {
        GameContext world = GameContext.getInstance();
        return world.backSprites.size() + world.frontSprites.size();
    }

    /**
     * Counts the filled entries; a 10-slot table with 3 non-null entries gives 3.
     */
    private static int loaded(Object[] table) {
        int count = 0;
        for (Object entry : table) {
            count += entry == null ? 0 : 1;
        }
        return count;
    }
}
