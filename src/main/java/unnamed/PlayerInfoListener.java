/*
 * Reports whether the controller's info listener handled the event.
 */
package unnamed;

/**
 * Passes player info on to the controller's listener; unhandled without one.
 */
public class PlayerInfoListener implements MediaPlayerApi.OnInfoListener {
    public final PlayerController player;

    public PlayerInfoListener(PlayerController player) {
        this.player = player;
    }

    @Override
    public boolean onInfo(MediaPlayerApi mp, int what, int extra) {
        // With no listener set, the result is false.
        return player.infoListener != null && player.infoListener.onInfo(what, extra);
    }
}
