/*
 * Base of operators that wrap a FlowPublisher. subscribe is final and hands each subscriber
 * straight to subscribeActual.
 */
package unnamed;

/**
 * A backpressured operator that subscribes to one upstream publisher.
 */
public abstract class UpstreamFlowable<T, U> implements FlowPublisher<U> {

    public final FlowPublisher<T> source;

    public UpstreamFlowable(FlowPublisher<T> source) {
        this.source = source;
    }

    @Override
    public final void subscribe(FlowSubscriber<? super U> s) {
        // No null check or wrapping happens here; each subclass decides how to handle it.
        subscribeActual(s);
    }

    public abstract void subscribeActual(FlowSubscriber<? super U> s);
}
