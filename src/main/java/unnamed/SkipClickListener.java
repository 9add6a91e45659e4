/*
 * Reads the controller's countdown through a static accessor when clicked. A null countdown makes
 * the click do nothing, and no other state is changed here.
 */
package unnamed;

import android.view.View;

/**
 * 跳过: ends the slot's countdown at once, which closes the ad.
 */
public class SkipClickListener implements View.OnClickListener {
    public final AdSlotController controller;

    public SkipClickListener(AdSlotController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        AdSlotController.Countdown countdown = AdSlotController.getCountdown(controller);
        if (countdown != null) {
            countdown.finish();
        }
    }
}
