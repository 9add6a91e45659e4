/*
 * of wraps a value with a count of 1. clone adds one to the count and returns a new handle on the
 * same value, and close takes one off. For example, after of and clone the count is 2, and closing
 * both handles brings it to 0 and closes the value once.
 */
package unnamed;

import java.io.Closeable;

/**
 * A counted reference to a closeable value. Every reference and clone must be closed once; the
 * value is closed with the last of them.
 */
public final class CloseableReference<T extends Closeable> implements Closeable, Cloneable {

    /**
     * The value and the number of open references to it.
     */
    public static final class SharedReference<T extends Closeable> {
        public final T value;
        public int refCount = 1;

        public SharedReference(T value) {
            this.value = value;
        }
    }

    public final SharedReference<T> shared;
    public boolean closed;

    public CloseableReference(SharedReference<T> shared) {
        this.shared = shared;
    }

    public static <T extends Closeable> CloseableReference<T> of(T value) {
        // of(null) returns null, which closeSafely accepts.
        return value == null ? null : new CloseableReference<>(new SharedReference<>(value));
    }

    public synchronized T get() {
        // get and clone both refuse a handle that is already closed.
        Preconditions.checkArgument(!closed);
        return shared.value;
    }

    public synchronized boolean isValid() {
        return !closed;
    }

    @Override
    public synchronized CloseableReference<T> clone() {
        Preconditions.checkArgument(!closed);
        synchronized (shared) {
            shared.refCount++;
        }
        return new CloseableReference<>(shared);
    }

    @Override
    public void close() {
        // The closed flag turns a second close of the same handle into a no-op, so one handle
        // cannot lower the count twice.
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
        }
        boolean last;
        // The count changes under the shared lock because each handle has its own lock; the value
        // itself is closed outside that lock.
        synchronized (shared) {
            last = --shared.refCount == 0;
        }
        if (last) {
            Closeables.closeQuietly(shared.value);
        }
    }

    public static void closeSafely(CloseableReference<?> ref) {
        if (ref != null) {
            ref.close();
        }
    }
}
