/*
 * Turns the player's loop-switch callbacks into the same switch source listener calls as a normal
 * source switch.
 */
package unnamed;

/**
 * Passes loop switch events on to the controller's switch source listener.
 */
public class PlayerLoopSwitchListener implements MediaPlayerApi.OnLoopSwitchSourceListener {
    public final PlayerController player;

    public PlayerLoopSwitchListener(PlayerController player) {
        this.player = player;
    }

    @Override
    public void onLoopSwitchStart(MediaPlayerApi mp, String path, int type, int isLooping) {
        // Unlike PlayerSwitchSourceListener, the loop end here leaves the controller's
        // sourceSwitched flag alone; the listener alone gets the events.
        if (player.switchSourceListener != null) {
            player.switchSourceListener.onSwitchStart(path, type, isLooping);
        }
    }

    @Override
    public void onLoopSwitchEnd(MediaPlayerApi mp, String path, int type, int isLooping) {
        // The listener cannot tell a loop switch from a normal switch, since both arrive through
        // onSwitchEnd.
        if (player.switchSourceListener != null) {
            player.switchSourceListener.onSwitchEnd(path, type, isLooping);
        }
    }

    @Override
    public void onLoopSwitchError(MediaPlayerApi mp, String path, int type, int isLooping) {
        if (player.switchSourceListener != null) {
            player.switchSourceListener.onSwitchError(path, type, isLooping);
        }
    }
}
