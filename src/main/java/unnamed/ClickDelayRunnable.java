/*
 * When run, writes one debug log with the ad's slot id, so adInfo must not be null by then.
 */
package unnamed;

/**
 * Runs once the ad has been on screen for its cd ms. A click is reported only when the user
 * clicks, so this only logs that the delay has passed.
 */
public class ClickDelayRunnable implements Runnable {
    public final AdInfo adInfo;

    public ClickDelayRunnable(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public void run() {
        Logger.logDebug("AdInfo", "click delay passed", adInfo.slotId);
    }
}
