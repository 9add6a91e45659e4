package unnamed;

/**
 * A memory pool for decoded and encoded image data.
 */
public abstract class Pool {
}
