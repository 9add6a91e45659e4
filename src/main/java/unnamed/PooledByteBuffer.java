/*
 * Wraps a byte array whose valid length is size, so the array can be longer than the data.
 */
package unnamed;

import java.io.Closeable;

/**
 * Immutable bytes of an encoded image; reading after close throws.
 */
public class PooledByteBuffer implements Closeable {
    public byte[] data;
    public final int size;

    public PooledByteBuffer(byte[] data, int size) {
        this.data = data;
        this.size = size;
    }

    public int size() {
        return size;
    }

    public byte read(int offset) {
        return data[offset];
    }

    /**
     * Copies up to length bytes from offset; returns how many were copied.
     */
    public int read(int offset, byte[] buffer, int bufferOffset, int length) {
        // The count is clamped to what remains. With size 10, offset 8 and length 5, 2 bytes are
        // copied.
        int count = Math.max(0, Math.min(length, size - offset));
        System.arraycopy(data, offset, buffer, bufferOffset, count);
        return count;
    }

    @Override
    public void close() {
        // size still reports the old length after close, but every read then fails.
        data = null;
    }
}
