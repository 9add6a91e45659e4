/*
 * Turns a Base64 data field back into text, reading the decoded bytes as UTF-8.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The encoding of the "data" field of an app server answer: when enabled, it arrives as Base64 of
 * the JSON text.
 */
public class DataCodec {
    public static boolean enabled;

    public static String decode(String data) {
        // Base64.DEFAULT accepts line breaks in the input; malformed Base64 makes decode throw
        // IllegalArgumentException.
        return new String(Base64.decode(data, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
