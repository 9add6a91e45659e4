/*
 * When run, reports a click to the owner's listener, reading owner.listener at that moment.
 */
package unnamed;

/**
 * The click of an exposed ad view, told to its listener.
 */
public class DetachRunnable implements Runnable {
    public final BaseAdView owner;

    public DetachRunnable(BaseAdView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.listener.onAdClicked();
    }
}
