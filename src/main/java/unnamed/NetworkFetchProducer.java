/*
 * Pipeline stage that downloads an encoded image through pluggable NetworkFetcherCallbacks and
 * delivers it to a consumer. fetch reports start to the listener, builds a FetchState and hands it
 * to the callbacks, whose response, failure or cancellation is routed back into this class.
 * fetchFromStream copies the response into a pooled buffer in 16 KB chunks and sends progress
 * after each chunk. When allowed it also sends throttled intermediate results, and it ends with a
 * final result flagged IS_LAST.
 */
package unnamed;

import android.os.SystemClock;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/*
    Network producer
 */
public class NetworkFetchProducer implements Producer<EncodedImage> {

    private static final String PRODUCER_NAME = "NetworkFetchProducer";
    private static final String INTERMEDIATE_RESULT_PRODUCER_EVENT = "intermediate_result";
    /**
     * Supplies the pooled output stream that each response body is copied into.
     */
    public final PooledByteBufferFactory pooledByteBufferFactory;
    /**
     * Lends the 16 KB copy buffer, which fetchFromStream returns in its finally block.
     */
    public final ByteArrayPool byteArrayPool;
    public final NetworkFetcherCallbacks fetchCallbacks;

    public NetworkFetchProducer(PooledByteBufferFactory pooledByteBufferFactory, ByteArrayPool byteArrayPool, NetworkFetcherCallbacks fetchCallbacks) {
        this.pooledByteBufferFactory = pooledByteBufferFactory;
        this.byteArrayPool = byteArrayPool;
        this.fetchCallbacks = fetchCallbacks;
    }

    @Override
    public void fetch(Consumer<EncodedImage> consumer, ProducerContextImpl context) {

        context.getListener().onProducerStart(context.getId(), PRODUCER_NAME);
        // The callbacks create the per-request state, so the consumer and context travel with it
        // into every later notification.
        final FetchState fetchState = fetchCallbacks.createFetchState(consumer, context);
        this.fetchCallbacks.fetch(fetchState, new FetchCallback() {
            @Override
            public void onCancellation() {
                propagateCancellation(NetworkFetchProducer.this, fetchState);
            }

            @Override
            public void onFailure(Throwable throwable) {
                propagateFailure(NetworkFetchProducer.this, fetchState, throwable);
            }

            @Override
            public void onResponse(InputStream response, int responseLength) throws IOException {
                fetchFromStream(fetchState, response, responseLength);
            }
        });

    }

    public void fetchFromStream(FetchState fetchState, InputStream inputStream, int length) throws IOException {
        final PooledByteBufferStream pooledByteBufferStream;

        // A positive length presizes the pooled stream; zero or negative means the size is
        // unknown, and the factory's no-argument form is used.
        if(length>0){
            pooledByteBufferStream = this.pooledByteBufferFactory.newOutputStream(length);
        }else {
            pooledByteBufferStream = this.pooledByteBufferFactory.newOutputStream();
        }

        final byte[] ioArray = this.byteArrayPool.get(16384);
        try {
            int bytesRead;
            // read returns -1 at end of stream. A zero-byte read is skipped, so progress and
            // intermediate results are sent only after data arrived.
            while ((bytesRead = inputStream.read(ioArray)) >= 0) {
                if (bytesRead > 0) {
                    pooledByteBufferStream.write(ioArray, 0, bytesRead);
                    maybeNotifyIntermediate(pooledByteBufferStream, fetchState);
                    // For a 200000-byte response, progress after the first 50000 bytes is 0.25.
                    float progress = calculateProgress(pooledByteBufferStream.size(), length);
                    fetchState.getConsumer().onProgressUpdate(progress);
                }
            }

            // The callbacks learn the final byte count before the listener and consumer are told
            // of success.
            this.fetchCallbacks.onResponse(fetchState, pooledByteBufferStream.size());
            notifySuccess(pooledByteBufferStream, fetchState);
        } finally {
            // Runs on success and when read or a consumer call throws, so the pooled array and
            // stream are given back on both paths.
            this.byteArrayPool.release(ioArray);
            pooledByteBufferStream.close();
        }
    }


    public void maybeNotifyIntermediate(PooledByteBufferStream pooledByteBufferStream, FetchState fetchState) {
        long currentTimeMills = SystemClock.uptimeMillis();
        // Intermediate results go out at most once per 100 ms of uptime, and only when the request
        // expects them and the callbacks agree. The timestamp is stored before the result is
        // built.
        if (shouldNotifyIntermediate(fetchState) && currentTimeMills - fetchState.getLastIntermediateResultTimeMs() >= 100) {
            fetchState.setLastIntermediateResultTimeMs(currentTimeMills);
            fetchState.getListener().onProducerEvent(fetchState.getId(), PRODUCER_NAME, INTERMEDIATE_RESULT_PRODUCER_EVENT);
            createResultAndNotify(pooledByteBufferStream, fetchState.getOnNewResultStatusFlags(), fetchState.getRequestOptions(), fetchState.getConsumer());
        }

    }

    public final boolean shouldNotifyIntermediate(FetchState fetchState) {
        if (!fetchState.getContext().isIntermediateResultExpected()) {
            return false;
        }
        return this.fetchCallbacks.shouldPropagate(fetchState);
    }

    /**
     * Calculate network fetch process.
     * when total length is unknown(length<=0), asymptotic approach to 1.0
     */
    public static float calculateProgress(int downloadedBytes, int totalLength) {
        if (totalLength > 0) {
            return (1.0f * downloadedBytes / totalLength);
        }
        // With unknown length, 50000 bytes gives 1 - e^-1, about 0.632, and 150000 bytes gives
        // about 0.950; the value climbs toward 1 as bytes arrive.
        return 1.0f - (float) Math.exp(-downloadedBytes / 50000.0);
    }

    /**
     * This static bridge and propagateCancellation let the anonymous callback in fetch reach the
     * instance notify methods.
     */
    public static void propagateFailure(NetworkFetchProducer networkFetchProducer, FetchState fetchState, Throwable throwable) {
        networkFetchProducer.notifyFailure(fetchState, throwable);
    }

    public void notifySuccess(PooledByteBufferStream pooledByteBufferStream, FetchState fetchState) {
        Map<String, String> extraMap = getExtraMap(fetchState, pooledByteBufferStream.size());
        ProducerListener producerListener = fetchState.getListener();
        producerListener.onProducerFinishWithSuccess(fetchState.getId(), PRODUCER_NAME, extraMap);
        producerListener.onUltimateProducerReached(fetchState.getId(), PRODUCER_NAME, true);
        // Bit IS_LAST is added to the fetch state's flags for this final result. Intermediate results
        // pass the flags unchanged.
        createResultAndNotify(pooledByteBufferStream, fetchState.getOnNewResultStatusFlags() | Consumer.IS_LAST, fetchState.getRequestOptions(), fetchState.getConsumer());
    }

    public static void propagateCancellation(NetworkFetchProducer networkFetchProducer, FetchState fetchState) {
        networkFetchProducer.notifyCancellation(fetchState);
    }

    /**
     * Create result from stream and notify to new consumer
     */
    public static void createResultAndNotify(PooledByteBufferStream pooledByteBufferStream, int status, RequestOptions requestOptions, Consumer<EncodedImage> consumer) {

        // toByteBuffer snapshots the bytes written so far. The result and the EncodedImage
        // wrapping it are closed in finally once onNewResult returns or throws.
        CloseableReference<PooledByteBuffer> result = CloseableReference.of(pooledByteBufferStream.toByteBuffer());
        EncodedImage encodedImage = null;
        try {
            encodedImage = new EncodedImage(result);
            encodedImage.setRequestOptions(requestOptions);
            encodedImage.parseMetaData();
            consumer.onNewResult(encodedImage, status);
        } finally {
            EncodedImage.closeSafely(encodedImage);
            CloseableReference.closeSafely(result);
        }
    }

    public final void notifyCancellation(FetchState fetchState) {
        fetchState.getListener().onProducerFinishWithCancellation(fetchState.getId(), PRODUCER_NAME, null);
        fetchState.getConsumer().onCancellation();
    }

    public final void notifyFailure(FetchState fetchState, Throwable throwable) {
        // Failure reports the listener finish, then marks this producer as the final one reached
        // without success, then tells the consumer.
        fetchState.getListener().onProducerFinishWithFailure(fetchState.getId(), PRODUCER_NAME, throwable, null);
        fetchState.getListener().onUltimateProducerReached(fetchState.getId(), PRODUCER_NAME, false);
        fetchState.getConsumer().onFailure(throwable);
    }

    public final Map<String, String> getExtraMap(FetchState fetchState, int byteSize) {
        ProducerListener producerListener = fetchState.getListener();
        // The extra map is built only for request ids whose listener asks for it; otherwise null
        // is passed to onProducerFinishWithSuccess.
        if (producerListener.requiresExtraMap(fetchState.getId())) {
            return this.fetchCallbacks.getExtraMap(fetchState, byteSize);
        }
        return null;
    }


}
