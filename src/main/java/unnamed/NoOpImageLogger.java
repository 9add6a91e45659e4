/*
 * ImageLogger implementation that discards everything: isEnabled reports false for every image id,
 * and every logging call returns without effect. It can be supplied wherever an ImageLogger is
 * required and no logging output is wanted.
 */
package unnamed;

import java.util.Map;

public class NoOpImageLogger implements ImageLogger {


    /**
     * Callers that check this before logging will skip logging for every image.
     */
    @Override
    public boolean isEnabled(String imageId) {
        return false;
    }

    @Override
    public void logLabel(String label) {

    }

    @Override
    public void logEvent(RequestInfo requestInfo,Object eventInfo,String eventId,  boolean isImageLoad) {

    }

    @Override
    public void logError(RequestInfo requestInfo,String label, Throwable tr, boolean isImageLoad) {

    }

    @Override
    public void logStatus(RequestInfo requestInfo,String eventId, boolean isImageLoad) {

    }

    @Override
    public void logEventWithExtras(String imageId, String eventId, Map<String, String> extras) {

    }

    @Override
    public void logMapEvent(String imageId, String eventId, Map<String, String> data) {

    }

    @Override
    public void logErrorWithExtras(String imageId, String eventId, Throwable tr, Map<String, String> extras) {

    }

    @Override
    public void logDetail(String type, String reason, String imageId) {

    }


    @Override
    public void logMessage(String type, String imageId) {

    }

    @Override
    public void logFlag(String imageId, String eventId, boolean isImageLoad) {

    }

}
