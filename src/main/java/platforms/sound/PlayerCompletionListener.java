/*
 * Marks a slot's playback as finished when a MediaPlayer completes: under Assets.soundLock it
 * finds the player's slot by identity and copies that slot's loop flag into its completion flag.
 */
package platforms.sound;

import android.media.MediaPlayer;

// Listener invoked when audio playback finishes
class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    final SoundLoadTask owner;

    PlayerCompletionListener(SoundLoadTask sl) {
        this.owner = sl;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        synchronized(Assets.soundLock) {
            for (int slot = 0; slot < Assets.players.length; slot++) {
                if (Assets.players[slot] == mp) {
                    Assets.completionFlags[slot] = Assets.loopFlags[slot];
                    break;
                }
            }
        }
    }
}
