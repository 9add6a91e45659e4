/*
 * Forwards the player's source switch start, end and error to the controller's listener. Only the
 * end callback changes controller state.
 */
package unnamed;

/**
 * Passes source switch events on to the controller's listener. A finished switch marks the
 * controller's source as switched.
 */
public class PlayerSwitchSourceListener implements MediaPlayerApi.OnSwitchSourceListener {
    public final PlayerController player;

    public PlayerSwitchSourceListener(PlayerController player) {
        this.player = player;
    }

    @Override
    public void onSwitchStart(MediaPlayerApi mp, String path, int type, int isLooping) {
        if (player.switchSourceListener != null) {
            player.switchSourceListener.onSwitchStart(path, type, isLooping);
        }
    }

    @Override
    public void onSwitchEnd(MediaPlayerApi mp, String path, int type, int isLooping) {
        // The flag is set before the listener is called and even when no listener is set, so the
        // listener already sees it true. Errors and starts leave it unchanged.
        player.sourceSwitched = true;
        if (player.switchSourceListener != null) {
            player.switchSourceListener.onSwitchEnd(path, type, isLooping);
        }
    }

    @Override
    public void onSwitchError(MediaPlayerApi mp, String path, int type, int isLooping) {
        if (player.switchSourceListener != null) {
            player.switchSourceListener.onSwitchError(path, type, isLooping);
        }
    }
}
