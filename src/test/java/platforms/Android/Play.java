// intended path: src/test/java/platforms/Android/Play.java (pom's surefire excludes **/Play.java; needs the game group)
package platforms.Android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.core.GameData;
import norrolio.common.services.sync.impl.SyncIntentService;
import platforms.sound.Assets;

/**
 * Starts the game in Robolectric, its host, runs its frames and prints what it holds:
 * mvn -q test -Dtest=Play -Dsurefire.failIfNoSpecifiedTests=false [-Dplay.frames=N]
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

    @Test
    public void play() throws Exception {
        // The host gives the sound files their media info (Robolectric plays no media itself).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(SolonGame.class, launch).setup();
        int frames = Integer.getInteger("play.frames", 60);
        for (int i = 0; i < frames; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        System.out.println("PLAY: started " + launch.getComponent().flattenToShortString() + ", " + frames + " frames");
        System.out.println("PLAY: level data loaded: " + loaded(GameData.levelLayouts) + " layouts, "
                + loaded(GameData.spriteData) + " sprite, " + loaded(GameData.pathData) + " path, "
                + loaded(GameData.mapData) + " map, " + loaded(GameData.sceneData) + " scene, "
                + loaded(GameData.layerData) + " layer, " + loaded(GameData.animData) + " anim entries");
        StringBuilder values = new StringBuilder();
        for (int i = 0; i < GameData.PERSISTENT_KEYS.length; i++) {
            values.append(i == 0 ? "" : ", ").append(GameData.PERSISTENT_KEYS[i]).append('=').append(GameData.variableValues[i]);
        }
        System.out.println("PLAY: saved values: " + values);
        int loaded = 0;
        for (int i = 0; i < 200 && loaded < Assets.players.length; i++) {
            Thread.sleep(10); // the sounds load on threads of their own
            loaded = 0;
            for (int slot = 0; slot < Assets.players.length; slot++) {
                loaded += Assets.players[slot] == null ? 0 : 1;
            }
        }
        System.out.println("PLAY: sounds: " + loaded + " of " + Assets.players.length + " slots loaded");
        // A save: the record, then the cloud copy through the sync service.
        GameData.savePersistent();
        Intent sync = shadowOf(app).getNextStartedService();
        if (sync != null) {
            Robolectric.buildService(SyncIntentService.class, sync).create().startCommand(0, 1);
            for (int i = 0; i < 500 && CloudServer.load().size() < GameData.PERSISTENT_KEYS.length; i++) {
                Thread.sleep(10);
            }
        }
        System.out.println("PLAY: saved: record " + RecordStore.read("PersistentVariablesRecord").length
                + " bytes, cloud store holds " + CloudServer.load().size() + " values");
    }

    private static int loaded(Object[] table) {
        int count = 0;
        for (Object entry : table) {
            count += entry == null ? 0 : 1;
        }
        return count;
    }
}
