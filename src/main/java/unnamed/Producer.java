/*
 * Each producer gets the consumer that receives its results and the per-request context.
 */
package unnamed;

/**
 * One step of the image pipeline: produces results for a consumer.
 */
public interface Producer<T> {
    void fetch(Consumer<T> consumer, ProducerContextImpl context);
}
