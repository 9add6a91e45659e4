/*
 * Holds the pool parameters, the largest pool size and the reusable buffers as final fields, and
 * has no behavior of its own.
 */
package unnamed;

import android.support.v4.util.Pools;

/**
 * Buffers in shared memory (ashmem, API 21 to 25), kept for reuse in a buffer pool.
 */
public class AshmemPool extends Pool {
    public final PoolParams params;
    public final int maxPoolSize;
    public final Pools.Pool<ReadableBuffer> buffers;

    public AshmemPool(PoolParams params, int maxPoolSize, Pools.Pool<ReadableBuffer> buffers) {
        this.params = params;
        this.maxPoolSize = maxPoolSize;
        this.buffers = buffers;
    }
}
