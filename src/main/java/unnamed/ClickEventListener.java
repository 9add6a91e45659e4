/*
 * Receives a click report's Event and only logs its status.
 */
package unnamed;

/**
 * Logs the outcome of a click report; nothing else reads it.
 */
public class ClickEventListener implements EventListener {
    @Override
    public void onEvent(Event event) {
        Logger.logDebug("AdKleinSDK", "click report", event.getStatus());
    }
}
