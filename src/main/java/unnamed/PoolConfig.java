/*
 * Stores a maximum pool size and two sets of pool parameters, read through getters.
 */
package unnamed;

/**
 * What PoolFactory needs to build a pool.
 */
public class PoolConfig {
    public final int maxPoolSize;
    public final PoolParams poolParams;
    /**
     * A second set of parameters, kept apart from poolParams; PoolConfig does not check either one
     * for null.
     */
    public final PoolParams flexibleParams;

    public PoolConfig(int maxPoolSize, PoolParams poolParams, PoolParams flexibleParams) {
        this.maxPoolSize = maxPoolSize;
        this.poolParams = poolParams;
        this.flexibleParams = flexibleParams;
    }

    public int getMaxPoolSize() {
        return maxPoolSize;
    }

    public PoolParams getPoolParams() {
        return poolParams;
    }

    public PoolParams getFlexibleParams() {
        return flexibleParams;
    }
}
