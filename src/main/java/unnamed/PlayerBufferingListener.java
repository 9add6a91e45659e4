/*
 * Bridges the media player's buffering-timeout callback to the PlayerController's own timeout
 * listener. When one is registered, the controller's active player is stopped first and that
 * listener's answer is returned. Otherwise nothing is stopped and true is returned.
 */
package unnamed;

public class PlayerBufferingListener implements MediaPlayerApi.OnBufferingTimeoutListener {


    public final PlayerController player;

    public PlayerBufferingListener(PlayerController playerController) {

        this.player = playerController;

    }

    @Override
    public boolean onBufferingTimeout(MediaPlayerApi mp, int what, int extra) {

        if (PlayerController.getBufferingTimeoutListener(player) != null) {
            PlayerLog.debug(PlayerController.getSessionId(player), "buffreing timeout to stop player in!");
            PlayerController.getActivePlayer(player).stop();
            PlayerLog.debug(PlayerController.getSessionId(player), "buffreing timeout to stop player out!");
            return PlayerController.getBufferingTimeoutListener(player).onBufferingTimeout(what, extra);
        }

        return true;
    }



}
