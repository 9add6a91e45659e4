/*
 * A logging contract with two kinds of calls. Per-request calls take a RequestInfo and an
 * isImageLoad flag. Per-image calls take an image id and, in some cases, string maps of extras or
 * data. isEnabled lets a caller ask, for each image id, whether logging is on.
 */
package unnamed;

import java.util.Map;

/**
 * Records what happens to image requests.
 */
public interface ImageLogger {
    boolean isEnabled(String imageId);

    void logLabel(String label);

    void logEvent(RequestInfo requestInfo, Object eventInfo, String eventId, boolean isImageLoad);

    void logError(RequestInfo requestInfo, String label, Throwable tr, boolean isImageLoad);

    void logStatus(RequestInfo requestInfo, String eventId, boolean isImageLoad);

    void logEventWithExtras(String imageId, String eventId, Map<String, String> extras);

    void logMapEvent(String imageId, String eventId, Map<String, String> data);

    void logErrorWithExtras(String imageId, String eventId, Throwable tr, Map<String, String> extras);

    void logDetail(String type, String reason, String imageId);

    void logMessage(String type, String imageId);

    void logFlag(String imageId, String eventId, boolean isImageLoad);
}
