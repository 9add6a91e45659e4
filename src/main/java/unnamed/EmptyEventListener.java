package unnamed;

/**
 * An EmptyEventListener which does nothing in its callback.
 */
public class EmptyEventListener implements EventListener {

    /**
     * Every event is ignored.
     */
    @Override
    public void onEvent(Event event) {

    }
}
