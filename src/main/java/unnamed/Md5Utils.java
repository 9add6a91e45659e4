/*
 * Two static helpers: closeQuietly hands off to Closeables, and isEqual compares md5 strings.
 */
package unnamed;

import java.io.Closeable;

public class Md5Utils {

    public static void closeQuietly(Closeable closeable) {
        Closeables.closeQuietly(closeable);
    }

    /**
     * Compares two md5 strings, trimmed and ignoring case; false if either is null.
     */
    public static boolean isEqual(String a, String b) {
        // For example, " ABC " and "abc" match; the null checks come first, so trim is never
        // called on a null.
        return a != null && b != null && a.trim().equalsIgnoreCase(b.trim());
    }
}
