/*
 * Passes items, errors and completion straight through and ties two handles together: the upstream
 * subscription and a separate resource. Disposing this observer, or any terminal signal, disposes
 * both.
 */
package unnamed;

/**
 * Passes the signals on and disposes the resource when the stream ends or is disposed.
 */
public final class ForwardingObserver<T> implements StreamObserver<T>, Handle {

    public final StreamObserver<? super T> downstream;
    public volatile Handle upstream;
    public volatile Handle resource;
    public volatile boolean disposed;

    public ForwardingObserver(StreamObserver<? super T> downstream) {
        this.downstream = downstream;
    }

    public void setResource(Handle resource) {
        this.resource = resource;
        // A resource that arrives after dispose is released at once instead of being left open.
        if (disposed) {
            resource.dispose();
        }
    }

    @Override
    public void onSubscribe(Handle d) {
        upstream = d;
        downstream.onSubscribe(this);
    }

    @Override
    public void onNext(T t) {
        downstream.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        // Disposed before the signal is passed on, so the resource is released before downstream
        // reacts.
        dispose();
        downstream.onError(e);
    }

    @Override
    public void onComplete() {
        dispose();
        downstream.onComplete();
    }

    @Override
    public void dispose() {
        disposed = true;
        Handle u = upstream;
        if (u != null) {
            u.dispose();
        }
        Handle r = resource;
        if (r != null) {
            r.dispose();
        }
    }
}
