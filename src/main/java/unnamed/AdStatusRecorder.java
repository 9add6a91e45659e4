/*
 * Maps each status to the time it was reached, while status holds the latest one and starts null.
 * trackShow hands the dispatcher a ShowStateListener bound to this recorder.
 */
package unnamed;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Status of one ad and the time each status was reached.
 */
public class AdStatusRecorder {
    public enum Status {
        SHOW
    }

    public Status status;
    public Map<Status, Long> statusTimes = new EnumMap<>(Status.class);

    /**
     * Sends the show tracking; SHOW is recorded when it has finished.
     */
    public void trackShow(List<TrackEvent> events, String userAgent) {
        new TrackingDispatcher(events, userAgent, new ShowStateListener(this)).startTracking();
    }
}
