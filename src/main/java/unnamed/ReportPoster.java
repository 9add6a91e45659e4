/*
 * Each send queues a task that form-encodes the params, opens an HttpURLConnection, writes the
 * body with a fixed length and reads the status. The handler is called on the worker thread, not
 * on the caller's thread.
 */
package unnamed;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts report parameters as a UTF-8 form on one background thread, one request after the other.
 * The result goes to the handler; nothing is thrown to the caller and nothing is retried.
 */
public class ReportPoster {
    /**
     * Used for both connecting and reading, so one stalled post can hold the queue for about 20
     * seconds plus the write time.
     */
    private static final int TIMEOUT_MS = 10000;
    /**
     * Shared by every caller of send, so a slow post delays all later ones.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void send(final String url, final HashMap<String, String> params, final ResponseHandler handler) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    // Encoding comes first, so a bad params map fails before any connection opens.
                    // A null map throws here and reaches onFailure.
                    byte[] body = encode(params).getBytes("UTF-8");
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(TIMEOUT_MS);
                    connection.setReadTimeout(TIMEOUT_MS);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    // Fixed-length mode sends Content-Length up front without buffering the body;
                    // it must be set before getOutputStream.
                    connection.setFixedLengthStreamingMode(body.length);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    // The stream is closed before the status is read, which completes the request
                    // body.
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body);
                    }
                    // Any status code, including 4xx and 5xx, counts as a response, not a failure.
                    handler.onResponse(connection.getResponseCode());
                } catch (Exception e) {
                    handler.onFailure(e);
                } finally {
                    // connection stays null if the URL could not be parsed or opened.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }

    private static String encode(Map<String, String> form) throws Exception {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : form.entrySet()) {
            // A separator goes before every pair except the first. For example, {a=1, b=2} gives
            // "a=1&b=2" in the map's iteration order.
            if (builder.length() > 0) {
                builder.append('&');
            }
            // URLEncoder turns a space into '+', so "a b" becomes "a+b". String.valueOf makes a
            // null value the text "null".
            builder.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        return builder.toString();
    }
}
