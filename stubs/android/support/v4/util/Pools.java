package android.support.v4.util;

/**
 * Stand-in for the support library's object pools (the support-v4 r7 jar has none), with the
 * members the app calls: the pool type and a synchronized pool of a maximum size.
 */
public final class Pools {

    /**
     * No acquire or release, unlike the support library's Pool.
     */
    public interface Pool<T> {
    }

    public static class SynchronizedPool<T> implements Pool<T> {
        public final int maxPoolSize;

        public SynchronizedPool(int maxPoolSize) {
            this.maxPoolSize = maxPoolSize;
        }
    }

    private Pools() {
    }
}
