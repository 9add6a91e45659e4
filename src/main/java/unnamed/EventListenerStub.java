/*
 * Accepts an adapter host and events, but ignores both entirely.
 */
package unnamed;

public class EventListenerStub implements EventListener {
    @SuppressWarnings("unused")
    public EventListenerStub(AdapterHost adapterHost) {
    }

    @Override
    public void onEvent(Event event) {
    }
}
