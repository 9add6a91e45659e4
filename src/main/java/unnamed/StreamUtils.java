/*
 * Fills a range of a byte array from an InputStream. It loops because one read may return fewer
 * bytes than asked for.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class StreamUtils {

    /**
     * Reads until length bytes are read or the stream ends; returns the number read.
     */
    public static int read(InputStream is, byte[] buffer, int offset, int length) throws IOException {
        int total = 0;
        while (total < length) {
            int count = is.read(buffer, offset + total, length - total);
            // A negative count means end of stream, so the result can be below length, for example
            // 7 of 10.
            if (count < 0) {
                break;
            }
            total += count;
        }
        return total;
    }
}
