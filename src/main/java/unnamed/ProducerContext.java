package unnamed;

/**
 * The context of one request as it passes through the producers.
 */
public interface ProducerContext<R, C> {
}
