/*
 * Forwards the player's video recording start and stop events, with their what and extra codes, to
 * the controller's recording listener.
 */
package unnamed;

/**
 * Passes video recording start and stop on to the controller's listener.
 */
public class PlayerRecordVideoListener implements MediaPlayerApi.OnRecordVideoListener {
    public final PlayerController player;

    public PlayerRecordVideoListener(PlayerController player) {
        this.player = player;
    }

    @Override
    public void onRecordStart(MediaPlayerApi mp, int what, int extra) {
        // Each callback checks for the listener on its own, so with no listener set both events
        // are dropped.
        if (player.recordVideoListener != null) {
            player.recordVideoListener.onRecordStart(what, extra);
        }
    }

    @Override
    public void onRecordStop(MediaPlayerApi mp, int what, int extra) {
        if (player.recordVideoListener != null) {
            player.recordVideoListener.onRecordStop(what, extra);
        }
    }
}
