package unnamed;

/**
 * Logs loop switch events and passes them on to the controller's switch source listener.
 */
public class PlayerLoopSwitchListener implements MediaPlayerApi.OnLoopSwitchSourceListener {
    public final PlayerController player;

    public PlayerLoopSwitchListener(PlayerController player) {
        this.player = player;
    }

    @Override
    public void onLoopSwitchStart(MediaPlayerApi mp, String path, int type, int is_lopping) {
        PlayerLog.info(player.logPrefix(), "onLoopSwitchStart path:" + path);
        if (player.switchSourceListener != null) {
            player.switchSourceListener.onSwitchStart(path, type, is_lopping);
        }
    }

    @Override
    public void onLoopSwitchEnd(MediaPlayerApi mp, String path, int type, int is_lopping) {
        PlayerLog.info(player.logPrefix(), "onLoopSwitchEnd path:" + path);
        if (player.switchSourceListener != null) {
            player.switchSourceListener.onSwitchEnd(path, type, is_lopping);
        }
    }

    @Override
    public void onLoopSwitchError(MediaPlayerApi mp, String path, int type, int is_lopping) {
        PlayerLog.warn(player.logPrefix(), "onLoopSwitchError path:" + path);
        if (player.switchSourceListener != null) {
            player.switchSourceListener.onSwitchError(path, type, is_lopping);
        }
    }
}
