/*
 * Copies through a 4096-byte buffer until read returns -1 and leaves both streams open. When each
 * read fills the buffer, a 10000-byte input is written as 4096, 4096 and 1808 bytes.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ByteStreams {

    /**
     * Copies from to the end into to; returns the number of bytes copied.
     */
    public static long copy(InputStream from, OutputStream to) throws IOException {
        byte[] buffer = new byte[4096];
        long total = 0;
        int count;
        while ((count = from.read(buffer)) != -1) {
            to.write(buffer, 0, count);
            total += count;
        }
        return total;
    }
}
