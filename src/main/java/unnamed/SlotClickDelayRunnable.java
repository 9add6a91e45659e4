/*
 * Checks both controller flags when it runs, not when it is posted. A close or pending close that
 * happens during the delay therefore stops this one.
 */
package unnamed;

/**
 * Runs one second after a click on a slot's ad: when the click has not taken the user away (no
 * close is pending) and the ad is still open, the ad closes.
 */
public class SlotClickDelayRunnable implements Runnable {
    public final AdSlotController controller;

    public SlotClickDelayRunnable(AdSlotController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (!controller.closed && !controller.closePending) {
            controller.onAdClosed();
        }
    }
}
