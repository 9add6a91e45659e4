/*
 * Application callbacks see every activity's events, so isOwn narrows them to the controller's
 * activity. Pause and resume only toggle the controller's close-pending flag. A resume after a
 * click, while the controller is not closed, also calls onAdClosed, so returning from the ad's
 * page ends the ad. On destroy it unregisters whatever callbacks object the controller holds.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Watches the slot's own activity: while it is paused (the user is away, e.g. on the ad's page) a
 * close is held back; on resume a held-back close of a clicked ad is delivered. Unregisters itself
 * when the activity is destroyed.
 */
public class AdLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final AdSlotController controller;

    public AdLifecycleCallbacks(AdSlotController controller) {
        this.controller = controller;
    }

    private boolean isOwn(Activity activity) {
        // This is an identity check, so another instance of the same activity class does not
        // count.
        return AdSlotController.getActivityRef(controller).get() == activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (isOwn(activity)) {
            AdSlotController.setClosePending(controller, true);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (isOwn(activity)) {
            AdSlotController.setClosePending(controller, false);
            // The closed check keeps onAdClosed from running again for a controller that has
            // already closed.
            if (AdSlotController.isClicked(controller) && !controller.closed) {
                controller.onAdClosed();
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (isOwn(activity)) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(AdSlotController.getLifecycleCallbacks(controller));
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
