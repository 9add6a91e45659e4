/*
 * A task that, when run, tells the callback the ad was shown. A null callback makes the run do
 * nothing.
 */
package unnamed;

public class ShowCallbackRunnable implements Runnable {
    public final AdInfo adInfo;
    public final AdEventCallback callback;

    public ShowCallbackRunnable(AdInfo adInfo, AdEventCallback callback) {
        this.adInfo = adInfo;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onAdShow();
        }
    }
}
