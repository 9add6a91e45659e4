/*
 * Produces a Base64 SHA-256 string for text.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class HashUtils {
    /**
     * Base64 of the SHA-256 digest of the text's UTF-8 bytes.
     */
    public static String hash(String text) {
        try {
            // A null text fails inside the try and surfaces as IllegalStateException. Any other
            // text gives 32 bytes that encode to 44 characters with no line break.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
