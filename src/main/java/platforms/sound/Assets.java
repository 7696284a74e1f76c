package platforms.sound;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.core.Counters;

/**
 * Static holder of the game's shared resources: the string table, fonts, images, sounds, tile-map
 * data and the object pools that the scene draws from.
 */
public final class Assets {

    // ---- text: string table, fonts, font images ----

    // ---- sound: players and their slots ----

    /** The app, set by the start before anything is loaded. */
    public static Context context;
    /** One player per slot; a slot stays null until its sound has loaded. */
    public static final MediaPlayer[] players = new MediaPlayer[2];
    /** The sound of each slot: slot 0 holds the music, slot 1 the sound. */
    public static final int[] soundIds = {0, 1};
    /** The music loops; a looping slot follows the music level, the others the sound level. */
    public static final boolean[] loopFlags = {true, false};
    public static final boolean[] completionFlags = new boolean[2];
    public static final int[] playRequests = new int[2];
    public static final Object soundLock = new Object();

    /** Loads the sound into the slot on a thread of its own, then gives it the current levels. */
    public static void loadSound(final int id, final int slot) {
        new Thread(new Runnable() {
            public void run() {
                new SoundLoadTask(id, slot).run();
                Counters.applyLevels();
            }
        }).start();
    }

    /** The sound's file in the app's private files. */
    public static String soundFileName(int id) {
        return "sound" + id + ".wav";
    }

    /**
     * At start: copies each sound file that the app's private files lack from assets/sounds, then
     * loads every slot. A file that cannot be copied leaves its slot empty.
     */
    public static void loadSounds() {
        for (int slot = 0; slot < soundIds.length; slot++) {
            String name = soundFileName(soundIds[slot]);
            if (!context.getFileStreamPath(name).exists()) {
                try {
                    InputStream input = context.getAssets().open("sounds/" + name);
                    OutputStream output = context.openFileOutput(name, Context.MODE_PRIVATE);
                    byte[] buffer = new byte[4096];
                    int count;
                    while ((count = input.read(buffer)) > 0) {
                        output.write(buffer, 0, count);
                    }
                    input.close();
                    output.close();
                } catch (IOException e) {
                    context.deleteFile(name);
                }
            }
            loadSound(soundIds[slot], slot);
        }
    }

    // ---- display: object pools, tile maps ----

    // ---- values: value pools and factories ----

    private Assets() {
    }
}
