/*
 * Produces an MD5 hex string for text, returning null instead of throwing.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class HashUtil {

    /**
     * Lower-case hex MD5 of the UTF-8 bytes; null for null input or on failure.
     */
    public static String hash(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps negative bytes positive, and %02x pads each to two
                // digits, so the 16 digest bytes always give 32 characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
