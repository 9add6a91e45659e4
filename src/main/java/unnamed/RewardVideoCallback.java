/*
 * Errors arrive as plain strings rather than objects. RewardVideoLoader calls onAdLoaded just
 * before it shows the video.
 */
package unnamed;

/**
 * The app's callbacks for one reward video: load, show, click, end of video, skip, close or error.
 */
public interface RewardVideoCallback {
    void onAdShow();

    void onAdClicked();

    void onError(String message);

    void onAdLoaded();

    void onVideoComplete();

    void onSkippedVideo();

    void onAdClose();
}
