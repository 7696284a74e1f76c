/*
 * Builds a MediaPlayer for one sound id and places it in Assets.players at the task's slot. The
 * file named by Assets.soundFileName is opened from the app's private files and passed on as a
 * file descriptor. It is prepared synchronously on whatever thread runs the task. The completion,
 * seek and error listeners each receive this task.
 */
package platforms.sound;

import android.media.MediaPlayer;

import java.io.FileInputStream;
import java.io.IOException;

// Load an audio file asynchronously via Android's MediaPlayer
final class SoundLoadTask implements Runnable {
    final int soundId;
    final int slot;

    SoundLoadTask(int soundId, int slot) {
        this.soundId = soundId;
        this.slot = slot;
    }

    @Override
    public void run() {
        FileInputStream fileInput = null;
        MediaPlayer player = null;
        try {
            try {
                player = new MediaPlayer();
                String filename = Assets.soundFileName(soundId);
                fileInput = Assets.context.openFileInput(filename);
                player.setDataSource(fileInput.getFD());

                player.setOnCompletionListener(new PlayerCompletionListener(this));
                player.setOnSeekCompleteListener(new PlayerSeekListener(this));
                player.setOnErrorListener(new PlayerErrorListener(this));

                player.prepare();
                try {
                    // Volume starts at zero, so the prepared player stays silent until other code
                    // raises it.
                    player.setVolume(0f, 0f);
                } catch (IllegalStateException e) {
                    // Player is in an unusable state; discard it
                    player.release();
                    return;
                }

                // The slot is filled only after both prepare and the volume call succeed.
                Assets.players[slot] = player;
            } catch (Exception e) {
                // Loading failed; the slot stays empty
                if (player != null) {
                    player.release();
                }
            } finally {
                // The stream is closed on every path once setDataSource has received its
                // descriptor, and a failure to close is ignored.
                if (fileInput != null) {
                    try {
                        fileInput.close();
                    } catch (IOException e) {
                    }
                }
            }
        } catch (Throwable t) {
            // Anything escaping the inner handlers is rethrown unchecked, carrying only its
            // message.
            throw new RuntimeException(t.getMessage());
        }
    }
}
