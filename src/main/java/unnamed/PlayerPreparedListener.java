/*
 * Signals the controller's prepared listener without the player instance, when one is set.
 */
package unnamed;

/**
 * Tells the controller's listener that the player is prepared.
 */
public class PlayerPreparedListener implements MediaPlayerApi.OnPreparedListener {
    public final PlayerController player;

    public PlayerPreparedListener(PlayerController player) {
        this.player = player;
    }

    @Override
    public void onPrepared(MediaPlayerApi mp) {
        if (player.preparedListener != null) {
            player.preparedListener.onPrepared();
        }
    }
}
