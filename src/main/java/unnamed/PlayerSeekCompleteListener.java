/*
 * Forwards the player's seek completion, with its what and extra codes, to the controller's
 * listener, when one is set.
 */
package unnamed;

/**
 * Passes seek completion on to the controller's listener.
 */
public class PlayerSeekCompleteListener implements MediaPlayerApi.OnSeekCompleteListener {
    public final PlayerController player;

    public PlayerSeekCompleteListener(PlayerController player) {
        this.player = player;
    }

    @Override
    public void onSeekComplete(MediaPlayerApi mp, int what, int extra) {
        if (player.seekCompleteListener != null) {
            player.seekCompleteListener.onSeekComplete(what, extra);
        }
    }
}
