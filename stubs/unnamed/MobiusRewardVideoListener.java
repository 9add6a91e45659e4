// Stand-in for the Mobius ad network's reward video callbacks (the network is not rebuilt here).
package unnamed;

public interface MobiusRewardVideoListener {
    void onAdLoaded();

    void onLoadError(int code, String message);

    void onAdShown();

    void onRewarded();

    void onVideoError(int code, String message);

    void onAdClose();

    void onAdClicked();

    void onVideoComplete();
}
