package unnamed;

/**
 * Sizing of a pool.
 */
public class PoolParams {
}
