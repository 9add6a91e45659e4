/*
 * Forwards buffering progress from the media player to the controller's listener, when one is set.
 */
package unnamed;

/**
 * Passes the buffered percentage on to the controller's listener.
 */
public class PlayerBufferingUpdateListener implements MediaPlayerApi.OnBufferingUpdateListener {
    public final PlayerController player;

    public PlayerBufferingUpdateListener(PlayerController player) {
        this.player = player;
    }

    @Override
    public void onBufferingUpdate(MediaPlayerApi mp, int percent) {
        // The listener is read at each call, so setting or clearing it takes effect on the next
        // update.
        if (player.bufferingUpdateListener != null) {
            player.bufferingUpdateListener.onBufferingUpdate(percent);
        }
    }
}
