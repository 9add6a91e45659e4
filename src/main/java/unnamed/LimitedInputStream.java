/*
 * Wraps a stream and counts bytesToRead down as bytes pass, returning end of stream once the count
 * reaches zero.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Ends after limit bytes of the wrapped stream.
 */
public class LimitedInputStream extends FilterInputStream {
    public int bytesToRead;

    public LimitedInputStream(InputStream in, int limit) {
        super(in);
        this.bytesToRead = limit;
    }

    @Override
    public int read() throws IOException {
        // At zero the wrapped stream is not read at all, so the bytes after the limit stay in it.
        if (bytesToRead == 0) {
            return -1;
        }
        int b = in.read();
        if (b != -1) {
            bytesToRead--;
        }
        return b;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (bytesToRead == 0) {
            return -1;
        }
        // The request is capped at what remains: with 10 bytes left, a 4096-byte read asks the
        // wrapped stream for at most 10. A result of -1 or 0 leaves the count unchanged.
        int count = in.read(buffer, offset, Math.min(length, bytesToRead));
        if (count > 0) {
            bytesToRead -= count;
        }
        return count;
    }
}
