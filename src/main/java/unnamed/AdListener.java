/*
 * Implemented by the app to follow one slot from loading until it closes or fails.
 */
package unnamed;

/**
 * The app's listener for one ad slot.
 */
public interface AdListener {
    void onAdLoaded();

    void onAdShow();

    void onAdClicked();

    void onAdClosed();

    void onAdFailed(AdError error);

    void onAdTick(int seconds);
}
