/*
 * Receives the subscription, the items, and the error or completion of a flow.
 */
package unnamed;

public interface FlowSubscriber<T> {
    void onSubscribe(FlowSubscription s);

    void onNext(T t);

    void onError(Throwable t);

    void onComplete();
}
