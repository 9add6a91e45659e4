/*
 * Sends tracking GETs through one lazily created OkHttp client. The outcome goes to an
 * EventListener through CallbackAdapter, or directly when the call cannot even be queued.
 */
package unnamed;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The HTTP client of the tracking hits.
 */
public class TrackingApi {
    /**
     * Created on the first getClient call and then shared by all tracking requests.
     */
    public static OkHttpClient client;

    public static synchronized OkHttpClient getClient() {
        // The method lock makes concurrent first callers get the same client.
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /**
     * Sends a GET with exactly one User-Agent. A request that cannot be built or sent is reported
     * to the listener as a failed Event.
     */
    public static void get(String url, String userAgent, EventListener listener) {
        try {
            Request request = new Request.Builder().url(url).get()
                    .removeHeader("User-Agent").addHeader("User-Agent", userAgent).tag("event").build();
            if (Logger.enabled) {
                Logger.log(2, TrackingApi.class, new Object[]{"AsyncTrackEventByGet " + url});
            }
            getClient().newCall(request).enqueue(new CallbackAdapter(listener));
        } catch (Throwable e) {
            if (Logger.enabled) {
                Logger.log(2, TrackingApi.class, new Object[]{"AsyncTrackEventByGet exception\uff1a", e});
            }
            // Build or enqueue failures are reported here on the calling thread, not on an OkHttp
            // callback thread.
            listener.onEvent(new Event());
        }
    }
}
