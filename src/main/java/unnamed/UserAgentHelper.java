/*
 * Static, process-wide HTTP helpers. initUserAgent computes the device user agent once, reads the
 * WebView default on API 17 and above, and falls back to the http.agent system property.
 * Non-printable characters are escaped before the result is stored. resolveUserAgent uses that
 * stored value whenever a caller passes none. The class also chooses the request content type from
 * DebugConfig and copies the shared headers map into a sink.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

import java.util.AbstractMap;
import java.util.concurrent.ConcurrentHashMap;

public class UserAgentHelper {
    public static String userAgent;
    public static boolean initialized;
    public static ConcurrentHashMap<String, String> headers = new ConcurrentHashMap<>();

    public static void initUserAgent(Context context) {
        if (context == null) return;

        // The flag is set before the value is computed, so even an empty result is never
        // recomputed.
        if (initialized) return;
        initialized = true;

        String ua;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                ua = WebSettings.getDefaultUserAgent(context);
            } catch (Throwable th) {
                ua = System.getProperty("http.agent");
            }
        } else {
            ua = System.getProperty("http.agent");
        }

        // A null or empty agent is stored as "", never null.
        if (TextUtils.isEmpty(ua)) {
            ua = "";
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0, length = ua.length(); i < length; i++) {
                char c = ua.charAt(i);
                if (c > 0x1f && c < 0x7f) {
                    sb.append(c);
                } else {
                    sb.append(String.format("\\u%04x", (int) c));
                }
            }
            ua = sb.toString();
        }

        userAgent = ua;
    }

    public static String getContentType() {
        if (DebugConfig.enabled) {
            return "text/plain;charset=UTF-8";
        }

        return "application/json;charset=UTF-8";
    }

    public static String resolveUserAgent(String ua) {
        if (!TextUtils.isEmpty(ua)) {
            return ua;
        }
        // Returns null if initUserAgent has not yet run with a non-null context.
        return userAgent;
    }

    public static void addHeadersTo(com.iusmob.adklein.HeaderSink sink) {
        // Iterating a ConcurrentHashMap does not throw if headers change meanwhile, though such
        // changes may or may not be seen.
        for (String key : ((AbstractMap<String, String>) headers).keySet()) {
            sink.add(key, headers.get(key));
        }
    }
}
