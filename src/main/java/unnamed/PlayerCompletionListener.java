/*
 * Forwards the player's completion event, with its what and extra codes, to the controller's
 * listener, when one is set.
 */
package unnamed;

/**
 * Passes playback completion on to the controller's listener.
 */
public class PlayerCompletionListener implements MediaPlayerApi.OnCompletionListener {
    public final PlayerController player;

    public PlayerCompletionListener(PlayerController player) {
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayerApi mp, int what, int extra) {
        if (player.completionListener != null) {
            player.completionListener.onCompletion(what, extra);
        }
    }
}
