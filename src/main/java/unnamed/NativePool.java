/*
 * Carries the sizing parameters, the size limit and the pool of ReadableBuffer objects; it only
 * stores them, for other code to read.
 */
package unnamed;

import android.support.v4.util.Pools;

/**
 * Buffers in native memory (API 26 and up), kept for reuse in a buffer pool.
 */
public class NativePool extends Pool {
    public final PoolParams params;
    public final int maxPoolSize;
    public final Pools.Pool<ReadableBuffer> buffers;

    public NativePool(PoolParams params, int maxPoolSize, Pools.Pool<ReadableBuffer> buffers) {
        this.params = params;
        this.maxPoolSize = maxPoolSize;
        this.buffers = buffers;
    }
}
