/*
 * Lets a network backend plug into NetworkFetchProducer: it creates per-request state, fetches
 * asynchronously through FetchCallback, and then supplies the response hooks and the extra log
 * values keyed to the byte size.
 */
package unnamed;

import java.util.Map;

/**
 * The network side of NetworkFetchProducer. fetch must catch the IOException that
 * FetchCallback.onResponse throws and pass it to FetchCallback.onFailure.
 */
public interface NetworkFetcherCallbacks {
    FetchState createFetchState(Consumer<EncodedImage> consumer, ProducerContextImpl context);

    void fetch(FetchState fetchState, FetchCallback callback);

    boolean shouldPropagate(FetchState fetchState);

    void onResponse(FetchState fetchState, int byteSize);

    Map<String, String> getExtraMap(FetchState fetchState, int byteSize);
}
