/*
 * close skips null and either rethrows or swallows an IOException; closeQuietly always swallows
 * it. Other exceptions thrown by close still propagate from both methods.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

public final class Closeables {

    public static void close(Closeable closeable, boolean swallowIOException) throws IOException {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            if (!swallowIOException) {
                throw e;
            }
        }
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            close(closeable, true);
        } catch (IOException ignored) {
            // swallowed by close
        }
    }
}
