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
        checkOpen();
        if (offset < 0 || offset >= size) {
            throw new ArrayIndexOutOfBoundsException(offset);
        }
        return data[offset];
    }

    /**
     * Copies up to length bytes from offset; returns how many were copied.
     */
    public int read(int offset, byte[] buffer, int bufferOffset, int length) {
        checkOpen();
        int count = Math.max(0, Math.min(length, size - offset));
        System.arraycopy(data, offset, buffer, bufferOffset, count);
        return count;
    }

    public synchronized boolean isClosed() {
        return data == null;
    }

    @Override
    public synchronized void close() {
        data = null;
    }

    public final synchronized void checkOpen() {
        if (data == null) {
            throw new IllegalStateException("PooledByteBuffer is closed");
        }
    }
}
