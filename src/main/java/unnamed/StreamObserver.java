/*
 * Declares the callbacks a subscriber receives from a source, starting with the Handle passed to
 * onSubscribe.
 */
package unnamed;

/**
 * Receives the signals of an ObservableSource: one onSubscribe, any number of onNext, then at most
 * one of onError and onComplete.
 */
public interface StreamObserver<T> {
    void onSubscribe(Handle d);

    void onNext(T t);

    void onError(Throwable e);

    void onComplete();
}
