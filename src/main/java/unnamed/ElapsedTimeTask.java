/*
 * Shares the controller's AdLoadState with the requester. Each timer run reads the state and may
 * write TIMEOUT, while the posted request checks the state before it starts. The first run only
 * schedules the request, so the timeout is checked from the second run on.
 */
package unnamed;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs on the slot's timer: the first run starts the request on the main thread; then it waits
 * until the requester has answered, or fails the slot with ERROR_TIMEOUT after LOAD_TIMEOUT ms.
 */
public class ElapsedTimeTask extends TimerTask {
    public static final long LOAD_TIMEOUT = 5000L;

    public final AdSlotController controller;
    public final long startMillis;
    public final Timer timer;
    public boolean requested = false;

    public ElapsedTimeTask(AdSlotController controller, long startMillis, Timer timer) {
        this.controller = controller;
        this.startMillis = startMillis;
        this.timer = timer;
    }

    @Override
    public void run() {
        // The state is fetched on every run, and the posted runnable captures this run's state.
        final AdLoadState state = AdSlotController.getLoadState(controller);
        if (!requested) {
            requested = true;
            TaskScheduler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If the timeout won before this runnable ran, the request is never started.
                    if (state.getStatus() != AdLoadState.Status.TIMEOUT) {
                        AdSlotController.getRequester(controller).request();
                    }
                }
            }, 0L);
            return;
        }
        if (state.getStatus() == AdLoadState.Status.SUCCESS) {
            timer.cancel();
        } else if (System.currentTimeMillis() - startMillis >= LOAD_TIMEOUT) {
            timer.cancel();
            // TIMEOUT is set before the failure is posted, so a request runnable that is still
            // queued sees it and does nothing.
            state.setStatus(AdLoadState.Status.TIMEOUT);
            TaskScheduler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AdSlotController.getListener(controller).onAdFailed(AdError.ERROR_TIMEOUT);
                }
            }, 0L);
        }
    }
}
