/*
 * Writes request, show and click lines to AdEventReporter.debugLog. Show and click reuse the slot
 * id stored by the last onRequest, so they log null before any request. For example, slot "s1" on
 * a 1080x1920 screen logs "s1 1080x1920".
 */
package unnamed;

import android.app.Activity;

/**
 * Reports what the user does with a slot's ad (request, show, click) to the ad debug log.
 */
public class AdBehaviorReporter {
    public String slotId;

    public void onRequest(Activity activity, String slotId, int screenWidth, int screenHeight) {
        this.slotId = slotId;
        AdEventReporter.debugLog("request", slotId + " " + screenWidth + "x" + screenHeight);
    }

    public void onShow(Activity activity) {
        AdEventReporter.debugLog("show", slotId);
    }

    public void onClick(Activity activity) {
        AdEventReporter.debugLog("click", slotId);
    }
}
