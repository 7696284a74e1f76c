/*
 * After a seek finishes, it reapplies the loop setting of the slot holding this player under
 * Assets.soundLock, then starts playback if the owning task's slot has a pending play request.
 */
package platforms.sound;

import android.media.MediaPlayer;

// Listener invoked when a seek operation on the player completes
class PlayerSeekListener implements MediaPlayer.OnSeekCompleteListener {
    final SoundLoadTask owner;

    PlayerSeekListener(SoundLoadTask sl) {
        this.owner = sl;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        synchronized (Assets.soundLock) {
            for (int slot = 0; slot < Assets.players.length; slot++) {
                if (Assets.players[slot] == mp) {
                    mp.setLooping(Assets.loopFlags[slot]);
                    break;
                }
            }
            if (Assets.playRequests[owner.slot] > 0) {
                mp.start();
            }
        }
    }
}
