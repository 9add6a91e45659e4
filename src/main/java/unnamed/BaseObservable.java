/*
 * subscribe is final and only forwards to subscribeActual, so every subclass does its work there.
 */
package unnamed;

public abstract class BaseObservable<T> implements ObservableSource<T> {

    @Override
    public final void subscribe(StreamObserver<? super T> o) {
        subscribeActual(o);
    }

    public abstract void subscribeActual(StreamObserver<? super T> o);
}
