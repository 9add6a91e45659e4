/*
 * Presents a PooledByteBuffer as an InputStream, tracking its position in offset and a single
 * saved position in mark.
 */
package unnamed;

import java.io.InputStream;

/**
 * Reads a PooledByteBuffer; supports mark and reset.
 */
public class PooledByteBufferInputStream extends InputStream {
    public final PooledByteBuffer buffer;
    public int offset;
    public int mark;

    public PooledByteBufferInputStream(PooledByteBuffer buffer) {
        this.buffer = Preconditions.checkNotNull(buffer);
    }

    @Override
    public int available() {
        return buffer.size() - offset;
    }

    @Override
    public int read() {
        if (available() <= 0) {
            return -1;
        }
        // The mask gives 0 to 255, so a byte of 0xFF is not mistaken for end of stream (-1).
        return buffer.read(offset++) & 0xFF;
    }

    @Override
    public int read(byte[] b, int off, int len) {
        // A zero-length read returns 0 even at the end, as InputStream requires.
        if (len == 0) {
            return 0;
        }
        if (available() <= 0) {
            return -1;
        }
        int count = buffer.read(offset, b, off, len);
        offset += count;
        return count;
    }

    @Override
    public boolean markSupported() {
        return true;
    }

    @Override
    public void mark(int readlimit) {
        // The read limit is ignored; the mark stays valid however much is read. A reset with no
        // mark goes back to 0.
        mark = offset;
    }

    @Override
    public void reset() {
        offset = mark;
    }
}
