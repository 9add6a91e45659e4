/*
 * Logs the event's status at debug level under the "AdKleinSDK" tag.
 */
package unnamed;

/**
 * Logs the outcome of a show report; nothing else reads it.
 */
public class ShowEventListener implements EventListener {
    @Override
    public void onEvent(Event event) {
        Logger.logDebug("AdKleinSDK", "show report", event.getStatus());
    }
}
