/*
 * Holds the upstream handle, and the upstream queue when one is offered, and presents itself
 * downstream as a QueueHandle. The done flag ensures downstream sees at most one terminal signal.
 * Subclasses call fail for errors they raise themselves, and transitiveFusion to answer a fusion
 * request by asking the upstream queue.
 */
package unnamed;

/**
 * Base of an operator's observer that sits between an upstream source and a downstream observer
 * and can pass fusion through to the upstream queue.
 */
public abstract class FuseableObserverBase<T, R> implements StreamObserver<T>, QueueHandle<R> {

    public final StreamObserver<? super R> downstream;
    public Handle upstream;
    public QueueHandle<T> queue;
    public boolean done;
    public int sourceMode;

    public FuseableObserverBase(StreamObserver<? super R> downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void onSubscribe(Handle d) {
        // A second subscription is disposed and ignored, and the first upstream is kept.
        if (upstream != null) {
            d.dispose();
            return;
        }
        upstream = d;
        if (d instanceof QueueHandle) {
            queue = (QueueHandle<T>) d;
        }
        downstream.onSubscribe(this);
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            // An error that comes after a terminal signal cannot go downstream, so it goes to the
            // global hook instead.
            ErrorHooks.onError(t);
            return;
        }
        done = true;
        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }

    /**
     * Stops upstream and ends the stream with the error.
     */
    public final void fail(Throwable t) {
        // Fatal errors are rethrown here instead of being sent downstream.
        ErrorUtils.throwIfFatal(t);
        upstream.dispose();
        onError(t);
    }

    /**
     * Asks the upstream queue for the mode; a mode with BOUNDARY is not passed on.
     */
    public final int transitiveFusion(int mode) {
        if (queue != null && (mode & BOUNDARY) == 0) {
            int m = queue.requestFusion(mode);
            // sourceMode records only an accepted mode. A NONE answer leaves it as it was and is
            // returned unchanged.
            if (m != NONE) {
                sourceMode = m;
            }
            return m;
        }
        return NONE;
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }
}
