/*
 * One map guarded by the instance lock; the key joins the position id and the request id with "|".
 * Registering p1 and r9 again replaces the AdInfo stored under "p1|r9".
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The AdInfo of each served ad by position and request id, so that the ad's view can hand its
 * touches to click tracking.
 */
public class ClickTrackerRegistry {
    private static final ClickTrackerRegistry INSTANCE = new ClickTrackerRegistry();

    public final Map<String, AdInfo> sessions = new HashMap<>();

    public static ClickTrackerRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String positionId, String requestId, AdInfo adInfo) {
        sessions.put(positionId + "|" + requestId, adInfo);
    }

    public synchronized AdInfo get(String positionId, String requestId) {
        return sessions.get(positionId + "|" + requestId);
    }
}
