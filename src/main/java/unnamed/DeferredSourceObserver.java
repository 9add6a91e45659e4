/*
 * Receives the resource Handle once it exists and passes it to the ForwardingObserver, which
 * disposes it at once if the stream is already disposed.
 */
package unnamed;

/**
 * Hands the resource's Handle to the observer, which disposes it when the stream ends.
 */
public final class DeferredSourceObserver implements ValueConsumer<Handle> {

    public final ForwardingObserver observer;

    public DeferredSourceObserver(DeferredSingle parent, ForwardingObserver observer) {
        this.observer = observer;
    }

    @Override
    public void accept(Handle h) {
        observer.setResource(h);
    }
}
