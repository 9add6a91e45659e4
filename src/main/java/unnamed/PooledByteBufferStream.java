/*
 * Collects bytes in a growable in-memory array. toByteBuffer pairs a fresh copy of that array with
 * count, the number of bytes written so far.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

/**
 * An output stream that collects encoded bytes; toByteBuffer takes a copy of what is written so
 * far, so writing can go on.
 */
public class PooledByteBufferStream extends ByteArrayOutputStream {

    public PooledByteBufferStream(int initialCapacity) {
        super(initialCapacity);
    }

    public synchronized PooledByteBuffer toByteBuffer() {
        // synchronized matches the superclass's lock, so the copied array and count can't disagree
        // with a concurrent write.
        return new PooledByteBuffer(toByteArray(), count);
    }
}
