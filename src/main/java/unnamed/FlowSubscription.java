/*
 * Lets a subscriber request n more items or cancel the flow.
 */
package unnamed;

public interface FlowSubscription {
    void request(long n);

    void cancel();
}
