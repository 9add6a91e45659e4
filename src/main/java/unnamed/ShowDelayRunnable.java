/*
 * adInfo and its tracker must be non-null by the time the delay ends, or run throws.
 */
package unnamed;

/**
 * Runs once the ad has been on screen for its sd ms: the show is reported through the ad's
 * tracker.
 */
public class ShowDelayRunnable implements Runnable {
    public final AdInfo adInfo;

    public ShowDelayRunnable(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public void run() {
        adInfo.tracker.onShow();
    }
}
