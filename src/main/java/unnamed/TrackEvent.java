/*
 * Builds one tracking request from a served TrackingUrl. The constructors record macro values in
 * insertion order, and getRequest substitutes them into the URL and payload once and caches the
 * result. The three constructors chain, each adding macros for a richer event: timing only, then
 * touch coordinates, then video state. The Type is not kept by the constructors; it only picks
 * URLs through getUrls.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One tracking hit: a served TrackingUrl and the values for its __NAME__ macros. Doubles are sent
 * as ints and null as "".
 */
public class TrackEvent {

    /**
     * Names must match the keys of the ad's trackings map, since getUrls looks up type.name().
     */
    public enum Type {
        SHOW,
        CLICK,
        STARTED,
        DEEPLINK_SUCCESS,
        DEEPLINK_FAIL,
        DOWNLOAD,
        DOWNLOADED,
        INSTALL,
        INSTALLED,
        VIDEO_LOADED_SUCCESS,
        VIDEO_LOADED_FAIL,
        VIDEO_PLAY_START,
        VIDEO_PLAY_25_PERCENT,
        VIDEO_PLAY_50_PERCENT,
        VIDEO_PLAY_75_PERCENT,
        VIDEO_PLAY_COMPLETED
    }

    public final TrackingUrl config;
    /**
     * LinkedHashMap keeps put order, and fill replaces the macros in that same order.
     */
    public final Map<String, Object> macros = new LinkedHashMap<>();
    /**
     * Null until getRequest first builds it, then reused for every later call.
     */
    public TrackingUrl request;

    public TrackEvent(Type type, TrackingUrl config, long downTime, long upTime, long timestamp) {
        this.config = config;
        // Every event gets the three timing macros first, whichever constructor is used.
        macros.put("__TS__", timestamp);
        macros.put("__DOWN_TIME__", downTime);
        macros.put("__UP_TIME__", upTime);
    }

    public TrackEvent(Type type, TrackingUrl config, double downX, double downY, double upX, double upY,
                      double rawDownX, double rawDownY, double rawUpX, double rawUpY, String clickId,
                      long downTime, long upTime, long timestamp, String extra) {
        this(type, config, downTime, upTime, timestamp);
        // Casts truncate toward zero: 12.9 becomes 12 and -0.5 becomes 0.
        macros.put("__DOWN_X__", (int) downX);
        macros.put("__DOWN_Y__", (int) downY);
        macros.put("__UP_X__", (int) upX);
        macros.put("__UP_Y__", (int) upY);
        macros.put("__RAW_DOWN_X__", (int) rawDownX);
        macros.put("__RAW_DOWN_Y__", (int) rawDownY);
        macros.put("__RAW_UP_X__", (int) rawUpX);
        macros.put("__RAW_UP_Y__", (int) rawUpY);
        // A null clickId or extra is stored as null and later filled as an empty string.
        macros.put("__CLICK_ID__", clickId);
        macros.put("__EXTRA__", extra);
    }

    public TrackEvent(Type type, TrackingUrl config, double downX, double downY, double upX, double upY,
                      double rawDownX, double rawDownY, double rawUpX, double rawUpY, String clickId,
                      long downTime, long upTime, long timestamp, long videoTime, long beginTime, long endTime,
                      int playFirstFrame, int playLastFrame, int scene, int videoType, int behavior, int status,
                      int playMode, String extra) {
        this(type, config, downX, downY, upX, upY, rawDownX, rawDownY, rawUpX, rawUpY, clickId, downTime, upTime,
                timestamp, extra);
        macros.put("__VIDEO_TIME__", videoTime);
        macros.put("__BEGIN_TIME__", beginTime);
        macros.put("__END_TIME__", endTime);
        macros.put("__PLAY_FIRST_FRAME__", playFirstFrame);
        macros.put("__PLAY_LAST_FRAME__", playLastFrame);
        macros.put("__SCENE__", scene);
        // __TYPE__ holds videoType, not the event's Type.
        macros.put("__TYPE__", videoType);
        macros.put("__BEHAVIOR__", behavior);
        macros.put("__STATUS__", status);
        macros.put("__PLAY_MODE__", playMode);
    }

    /**
     * The ad's tracking requests for this type, or null.
     */
    public static List<TrackingUrl> getUrls(Type type, AdItem ad) {
        if (ad == null || ad.trackings == null) {
            return null;
        }
        // Also returns null when the ad has no entry under this type's name.
        return ad.trackings.get(type.name());
    }

    /**
     * The request with its macros filled, built once. Its payload is never null.
     */
    public synchronized TrackingUrl getRequest() {
        // Synchronized, so concurrent callers share one built request.
        if (request == null) {
            request = new TrackingUrl();
            // A null config.url stays null, since fill returns null for null text.
            request.url = fill(config.url);
            request.payload = new TrackingUrl.Payload();
            // A missing payload or content gives an empty string. Content that is present is
            // filled like the URL.
            request.payload.content = config.payload == null || config.payload.content == null
                    ? "" : fill(config.payload.content);
        }
        return request;
    }

    public final String fill(String text) {
        if (text == null) {
            return null;
        }
        for (Map.Entry<String, Object> macro : macros.entrySet()) {
            // String.replace swaps every occurrence. For example, with __TS__ = 42, the text
            // a=__TS__&b=__TS__ becomes a=42&b=42.
            text = text.replace(macro.getKey(), macro.getValue() == null ? "" : String.valueOf(macro.getValue()));
        }
        return text;
    }
}
