/*
 * fetch files each consumer under its request key, and only the first consumer of a key starts the
 * next producer. That producer is given a ForwardingConsumer that fans every callback out to all
 * the consumers filed under the key. A final result, a failure or a cancellation removes the key,
 * so a later fetch with the same key starts a fresh fetch, while intermediate results and progress
 * leave the key in place. For example, when A and B fetch key k, A starts the fetch and B joins
 * it, and a C that comes after the final result starts anew.
 */
package unnamed;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Requests with equal keys that are in flight together share one fetch of the next producer.
 * Each consumer gets its own copy of every result.
 */
public abstract class MultiplexProducer<K, T extends Closeable> implements Producer<T> {
    public final Producer<T> nextProducer;
    public final Map<K, List<Consumer<T>>> multiplexers = new HashMap<>();

    public MultiplexProducer(Producer<T> nextProducer) {
        this.nextProducer = nextProducer;
    }

    public abstract K getKey(ProducerContextImpl context);

    public abstract T cloneOrNull(T t);

    @Override
    public void fetch(Consumer<T> consumer, ProducerContextImpl context) {
        K key = getKey(context);
        boolean first;
        // The lookup and the insert share one lock, so two concurrent first requests cannot both
        // start a fetch; the fetch itself is started outside the lock.
        synchronized (this) {
            List<Consumer<T>> consumers = multiplexers.get(key);
            first = consumers == null;
            if (first) {
                consumers = new ArrayList<>();
                multiplexers.put(key, consumers);
            }
            consumers.add(consumer);
        }
        if (first) {
            nextProducer.fetch(new ForwardingConsumer(key), context);
        }
    }

    /**
     * A copy of the consumers of key; with done, the key is no longer in flight.
     */
    public synchronized List<Consumer<T>> getConsumers(K key, boolean done) {
        // Returning a copy lets callbacks run without holding the lock while fetch adds consumers;
        // a key that has already been removed gives an empty list.
        List<Consumer<T>> consumers = done ? multiplexers.remove(key) : multiplexers.get(key);
        return consumers == null ? Collections.<Consumer<T>>emptyList() : new ArrayList<>(consumers);
    }

    public class ForwardingConsumer implements Consumer<T> {
        public final K key;

        public ForwardingConsumer(K key) {
            this.key = key;
        }

        @Override
        public void onNewResult(T result, int status) {
            // A consumer that joins after an intermediate result sees only later results; the
            // IS_LAST bit decides whether this delivery ends the key.
            for (Consumer<T> consumer : getConsumers(key, (status & IS_LAST) != 0)) {
                // Each consumer gets its own copy, which is closed right after its callback
                // returns; the incoming result is not closed here.
                T copy = cloneOrNull(result);
                try {
                    consumer.onNewResult(copy, status);
                } finally {
                    Closeables.closeQuietly(copy);
                }
            }
        }

        @Override
        public void onFailure(Throwable throwable) {
            for (Consumer<T> consumer : getConsumers(key, true)) {
                consumer.onFailure(throwable);
            }
        }

        @Override
        public void onCancellation() {
            for (Consumer<T> consumer : getConsumers(key, true)) {
                consumer.onCancellation();
            }
        }

        @Override
        public void onProgressUpdate(float progress) {
            for (Consumer<T> consumer : getConsumers(key, false)) {
                consumer.onProgressUpdate(progress);
            }
        }
    }
}
