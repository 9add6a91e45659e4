/*
 * The source-side match of AdListener: the same events, with failure carried as an AdError.
 */
package unnamed;

/**
 * Events of one ad source, sent to the slot that created it.
 */
public interface AdEventListener {
    void onLoaded();

    void onAdShow();

    void onAdClicked();

    void onAdClosed();

    /**
     * Seconds left of a source's own countdown.
     */
    void onTick(int seconds);

    void onError(AdError err);
}
