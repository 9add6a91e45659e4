package unnamed;

/**
 * Options of a request that travel with its encoded image.
 */
public class RequestOptions {
}
