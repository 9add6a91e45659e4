/*
 * Passes each event's status to Logger.logDebug under the AdKleinSDK tag, with no other effect.
 */
package unnamed;

/**
 * Logs the outcome of a loaded report; nothing else reads it.
 */
public class LoadedEventListener implements EventListener {
    @Override
    public void onEvent(Event event) {
        Logger.logDebug("AdKleinSDK", "loaded report", event.getStatus());
    }
}
