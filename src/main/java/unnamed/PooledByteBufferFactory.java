/*
 * Creates growable output streams for downloaded bytes.
 */
package unnamed;

/**
 * Makes the streams that collect downloaded bytes.
 */
public class PooledByteBufferFactory {
    /**
     * 16 KiB; a stream starts with this room unless a capacity is given.
     */
    public static final int DEFAULT_CAPACITY = 16384;

    public PooledByteBufferStream newOutputStream() {
        return new PooledByteBufferStream(DEFAULT_CAPACITY);
    }

    public PooledByteBufferStream newOutputStream(int initialCapacity) {
        return new PooledByteBufferStream(initialCapacity);
    }
}
