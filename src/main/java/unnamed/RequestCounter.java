/*
 * Lock-free helpers that add to or subtract from a shared AtomicLong. Each retries its
 * compare-and-set until no other thread has changed the value in between.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Counts outstanding requests; Long.MAX_VALUE means unbounded.
 */
public final class RequestCounter {

    /**
     * @return the value before n was added
     */
    public static long add(AtomicLong requested, long n) {
        for (;;) {
            long r = requested.get();
            // Once unbounded, the counter stays unbounded: neither method changes Long.MAX_VALUE.
            if (r == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long u = r + n;
            // An overflowing sum turns negative and is capped. Long.MAX_VALUE - 1 plus 5 becomes
            // Long.MAX_VALUE.
            if (u < 0L) {
                u = Long.MAX_VALUE;
            }
            if (requested.compareAndSet(r, u)) {
                return r;
            }
        }
    }

    /**
     * @return the value after n was taken off
     */
    public static long produced(AtomicLong requested, long n) {
        for (;;) {
            long current = requested.get();
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            long update = current - n;
            // Producing more than was requested is reported to ErrorHooks and the count is floored
            // at 0. With 3 requested and 5 produced, -2 is reported and 0 is stored.
            if (update < 0L) {
                ErrorHooks.onError(new IllegalStateException("More produced than requested: " + update));
                update = 0L;
            }
            if (requested.compareAndSet(current, update)) {
                return update;
            }
        }
    }
}
