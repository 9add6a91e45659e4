/*
 * Delivers items to a subscriber once that subscriber subscribes.
 */
package unnamed;

public interface FlowPublisher<T> {
    void subscribe(FlowSubscriber<? super T> s);
}
