/*
 * Reports whether the controller's error listener handled the error.
 */
package unnamed;

/**
 * Passes player errors on to the controller's listener; unhandled without one.
 */
public class PlayerErrorListener implements MediaPlayerApi.OnErrorListener {
    public final PlayerController player;

    public PlayerErrorListener(PlayerController player) {
        this.player = player;
    }

    @Override
    public boolean onError(MediaPlayerApi mp, int what, int extra) {
        // With no listener set, the result is false.
        return player.errorListener != null && player.errorListener.onError(what, extra);
    }
}
