/*
 * Reports whether the controller's text-info listener handled the event.
 */
package unnamed;

/**
 * Passes text info on to the controller's listener; unhandled without one.
 */
public class PlayerInfoStringListener implements MediaPlayerApi.OnInfoStringListener {
    public final PlayerController player;

    public PlayerInfoStringListener(PlayerController player) {
        this.player = player;
    }

    @Override
    public boolean onInfoString(MediaPlayerApi mp, int what, String text) {
        // With no listener set, the result is false, just as when the listener returns false.
        return player.infoStringListener != null && player.infoStringListener.onInfoString(what, text);
    }
}
