/*
 * Recovers from a MediaPlayer error: under Assets.soundLock it finds the failing player's slot,
 * releases the player, empties the slot and asks Assets.loadSound to reload the low 16 bits of
 * that slot's sound id.
 */
package platforms.sound;

import android.media.MediaPlayer;

// Listener invoked when audio playback encounters an error
class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    final SoundLoadTask owner;

    PlayerErrorListener(SoundLoadTask sl) {
        this.owner = sl;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        synchronized (Assets.soundLock) {
            for (int slot = 0; slot < Assets.players.length; slot++) {
                if (Assets.players[slot] == mp) {
                    mp.release();
                    Assets.players[slot] = null;
                    Assets.loadSound(Assets.soundIds[slot] & 0xFFFF, slot);
                    break;
                }
            }
            // Returning true tells MediaPlayer the error was handled, so it does not go on to call
            // the completion listener.
            return true;
        }
    }
}
