/*
 * Bundles what one fetch needs: the consumer of the result, the producer context and some mutable
 * bookkeeping. getListener and getId are not stored here; they are read from the context at each
 * call.
 */
package unnamed;

/**
 * The state of one network fetch: its consumer, its context and when it last sent an
 * intermediate result.
 */
public class FetchState {
    public final Consumer<EncodedImage> consumer;
    public final ProducerContextImpl context;
    /**
     * Both numeric fields start at 0. requestOptions starts null and has no setter here, so only
     * direct writes to the field change it.
     */
    public long lastIntermediateResultTimeMs;
    public int onNewResultStatusFlags;
    public RequestOptions requestOptions;

    public FetchState(Consumer<EncodedImage> consumer, ProducerContextImpl context) {
        this.consumer = consumer;
        this.context = context;
    }

    public Consumer<EncodedImage> getConsumer() {
        return consumer;
    }

    public ProducerContextImpl getContext() {
        return context;
    }

    public ProducerListener getListener() {
        return context.getListener();
    }

    public String getId() {
        return context.getId();
    }

    public long getLastIntermediateResultTimeMs() {
        return lastIntermediateResultTimeMs;
    }

    public void setLastIntermediateResultTimeMs(long lastIntermediateResultTimeMs) {
        this.lastIntermediateResultTimeMs = lastIntermediateResultTimeMs;
    }

    public int getOnNewResultStatusFlags() {
        return onNewResultStatusFlags;
    }

    public RequestOptions getRequestOptions() {
        return requestOptions;
    }
}
