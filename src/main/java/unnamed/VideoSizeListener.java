/*
 * Stores a new video size on the PlayerController and forwards width and height to the
 * controller's own size listener when one is set. The sample aspect ratio values are dropped.
 */
package unnamed;

public class VideoSizeListener implements MediaPlayerApi.OnVideoSizeChangedListener {

    public final PlayerController playerController;

    public VideoSizeListener(PlayerController playerController) {
        this.playerController = playerController;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayerApi mediaPlayerApi, int width, int height, int sarNum, int sarDen) {
        PlayerController.setVideoWidth(playerController, width);
        PlayerController.setVideoHeight(playerController, height);
        if (PlayerController.getVideoSizeListener(playerController) != null) {
            PlayerController.getVideoSizeListener(playerController).onVideoSizeChanged(width, height);
        }
    }
}
