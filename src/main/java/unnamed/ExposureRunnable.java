/*
 * When run, tells the owner's listener that the ad was shown.
 */
package unnamed;

public class ExposureRunnable implements Runnable {
    public final BaseAdView owner;

    public ExposureRunnable(BaseAdView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.listener.onAdShow();
    }
}
