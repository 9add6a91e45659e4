/*
 * When tracking finishes, sets the recorder's status to SHOW and records the current time in
 * milliseconds for that status in statusTimes.
 */
package unnamed;

public class ShowStateListener implements TrackingDispatcher.TrackingFinishListener {

    public final AdStatusRecorder owner;

    public ShowStateListener(AdStatusRecorder recorder) {
        owner = recorder;
    }

    @Override
    public void onFinished() {
        owner.status = AdStatusRecorder.Status.SHOW;
        owner.statusTimes.put(owner.status, System.currentTimeMillis());
    }
}
