/*
 * When run, reports a click to the callback, or does nothing if the callback is null.
 */
package unnamed;

public class ClickCallbackRunnable implements Runnable {
    public final AdInfo adInfo;
    public final AdEventCallback callback;

    public ClickCallbackRunnable(AdInfo adInfo, AdEventCallback callback) {
        this.adInfo = adInfo;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onAdClicked();
        }
    }
}
