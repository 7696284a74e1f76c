package platforms.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import java.io.OutputStream;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.core.Counters;

/** Sounds load into their slots; the players' listeners and the sound and music levels. */
@RunWith(RobolectricTestRunner.class)
public class SoundTest {

    @Before
    public void setUp() {
        Assets.context = RuntimeEnvironment.getApplication();
        // The host gives every data source a playable clip (Robolectric plays no media itself).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        Arrays.fill(Assets.players, null);
        Arrays.fill(Assets.completionFlags, false);
        Arrays.fill(Assets.playRequests, 0);
    }

    @Test
    public void startLoadsEverySlotAtTheLevels() throws Exception {
        Counters.setPrimary(40);
        Counters.setSecondary(70);
        Assets.loadSounds();
        // The placeholder files are copied into the app's files, and each slot gets its player
        // at its level: slot 0 (music, looping) the music level, slot 1 the sound level.
        waitFor(() -> volume(0) == 0.7f && volume(1) == 0.4f);
        assertTrue(Assets.context.getFileStreamPath(Assets.soundFileName(1)).exists());
        Counters.setPrimary(0);
        assertEquals(0f, volume(1), 0f);
        assertEquals(0.7f, volume(0), 0f);
    }

    @Test
    public void playAndListenersKeepTheFlagsAndAnErrorReloads() throws Exception {
        copySound(0);
        new SoundLoadTask(0, 0).run();
        MediaPlayer player = Assets.players[0];
        ShadowMediaPlayer shadow = shadowOf(player);

        shadow.invokeCompletionListener();
        assertTrue(Assets.completionFlags[0]); // slot 0 loops

        shadow.invokeSeekCompleteListener();
        assertTrue(player.isLooping());
        assertFalse(shadow.isReallyPlaying()); // no play request
        Assets.playSound(0); // seeks to the start; the seek listener starts it
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadow.isReallyPlaying());

        shadow.invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertEquals(ShadowMediaPlayer.State.END, shadow.getState());
        waitFor(() -> Assets.players[0] != null);
        assertNotSame(player, Assets.players[0]);
    }

    @Test
    public void missingFileLeavesTheSlotEmpty() {
        Assets.context.deleteFile(Assets.soundFileName(1));
        new SoundLoadTask(1, 1).run();
        assertNull(Assets.players[1]);
    }

    private static float volume(int slot) {
        MediaPlayer player = Assets.players[slot];
        return player == null ? -1f : shadowOf(player).getLeftVolume();
    }

    private static void copySound(int id) throws Exception {
        try (OutputStream out = Assets.context.openFileOutput(Assets.soundFileName(id), 0)) {
            out.write(Assets.context.getAssets().open("sounds/" + Assets.soundFileName(id)).readAllBytes());
        }
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
        }
        assertTrue(done.call());
    }
}
