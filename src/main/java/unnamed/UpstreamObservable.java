/*
 * Stores the upstream source for operators. Subscribing is left to BaseObservable and its
 * subclasses.
 */
package unnamed;

/**
 * An operator that subscribes to one upstream source.
 */
public abstract class UpstreamObservable<T, U> extends BaseObservable<U> {

    public final ObservableSource<T> source;

    public UpstreamObservable(ObservableSource<T> source) {
        this.source = source;
    }
}
