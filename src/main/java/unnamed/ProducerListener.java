/*
 * Callbacks keyed by request id and producer name: start, named events, and three ways to finish
 * (success, failure with its Throwable, cancellation). requiresExtraMap answers per request
 * whether the extra maps are wanted.
 */
package unnamed;

import java.util.Map;

/**
 * Hears what each producer of a request does.
 */
public interface ProducerListener {
    void onProducerStart(String requestId, String producerName);

    void onProducerEvent(String requestId, String producerName, String eventName);

    void onProducerFinishWithSuccess(String requestId, String producerName, Map<String, String> extraMap);

    void onProducerFinishWithFailure(String requestId, String producerName, Throwable throwable, Map<String, String> extraMap);

    void onProducerFinishWithCancellation(String requestId, String producerName, Map<String, String> extraMap);

    void onUltimateProducerReached(String requestId, String producerName, boolean successful);

    boolean requiresExtraMap(String requestId);
}
