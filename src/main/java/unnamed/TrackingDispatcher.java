/*
 * Sends each TrackEvent over HTTP, using TrackingApi.get for GET and an OkHttp POST otherwise. A
 * failed event is resent until its retry counter reaches maxRetries. Successes and failures are
 * tallied in atomic counters that callbacks may update from other threads. After every outcome,
 * onTrackingDone compares the tallies with the event count and, once all are accounted for, fires
 * the finish listener and drops it.
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class TrackingDispatcher {

    public interface TrackingFinishListener {
        void onFinished();
    }

    public List<TrackEvent> events;
    public AtomicInteger successCount = new AtomicInteger(0);
    public AtomicInteger failCount = new AtomicInteger(0);
    public int maxRetries;
    public String userAgent;
    public TrackingFinishListener listener;
    /**
     * Keyed by the event itself, so equal events share a single counter.
     */
    public ConcurrentHashMap<TrackEvent, Integer> retryCounts = new ConcurrentHashMap<>();

    public TrackingDispatcher(List<TrackEvent> events, String userAgent, TrackingFinishListener listener) {
        this.events = events;
        this.userAgent = userAgent;
        this.listener = listener;
        // Read once at construction; later changes to the setting do not affect this dispatcher.
        maxRetries = SettingsManager.getInstance().getMaxRetries();
    }

    public void startTracking() {
        // A null or empty list finishes immediately, without touching the counters.
        if (events == null || events.size() == 0) {
            if (listener != null) {
                listener.onFinished();
            }
            return;
        }

        // The counters are reset on each run. However, the listener is nulled after a completed
        // run, so a later run on the same instance reports no finish.
        successCount.set(0);
        failCount.set(0);
        retryCounts.clear();
        for (TrackEvent event : events) {
            retryCounts.put(event, 0);
        }
        for (final TrackEvent event : events) {
            trackWithRetry(event);
        }
    }

    /**
     * The counter is incremented before each send, so with maxRetries 3 an event is sent at most
     * three times. The attempts happen at counts 0, 1 and 2, and count 3 records the failure. With
     * maxRetries 0, every event fails without any request. An event missing from the map also
     * counts as failed.
     */
    public final void trackWithRetry(final TrackEvent event) {
        Integer retryCount = retryCounts.get(event);
        if (retryCount == null || retryCount >= maxRetries) {
            Logger.log(0, TrackingDispatcher.class, new Object[]{String.format("tracking fail (%s)", event.getRequest().getUrl())});
            failCount.incrementAndGet();
            onTrackingDone();
            return;
        }
        retryCounts.put(event, retryCount + 1);

        // A missing, empty or case-insensitive "GET" method uses GET; every other method is sent
        // as a POST body.
        boolean isGet = TextUtils.isEmpty(event.config.method)
                || "GET".equalsIgnoreCase(event.config.method);
        if (isGet) {
            TrackingApi.get(event.getRequest().getUrl(), userAgent, new TrackingCallback(event));
        } else {
            String url = event.getRequest().getUrl();
            String contentType = event.config.contentType;
            String content = event.getRequest().payload.content;
            TrackingCallback callback = new TrackingCallback(event);
            // Used when the event's config gives no content type.
            if (contentType == null) {
                contentType = "application/json;charset=UTF-8";
            }
            try {
                RequestBody body = RequestBody.create(MediaType.parse(contentType), content);
                // Any User-Agent header already on the builder is removed and replaced with this
                // dispatcher's value.
                Request request = new Request.Builder().url(url).addHeader("Content-Type", contentType).post(body)
                        .removeHeader("User-Agent").addHeader("User-Agent", userAgent).tag("event").build();
                CallbackAdapter responseCallback = new CallbackAdapter(callback);
                if (Logger.enabled) {
                    Logger.log(2, TrackingApi.class, new Object[]{"AsyncTrackEventByPost " + url});
                }
                TrackingApi.getClient().newCall(request).enqueue(responseCallback);
            } catch (Throwable e) {
                if (Logger.enabled) {
                    Logger.log(2, TrackingApi.class, new Object[]{"AsyncTrackEventByPost exception\uff1a", e});
                }
                trackWithRetry(callback.trackEvent);
            }
        }
    }

    /**
     * Synchronized so that only one thread can see the final tally and fire the listener. Nulling
     * the listener afterwards prevents a second notification.
     */
    public final void onTrackingDone() {
        synchronized (this) {
            if (events != null && events.size() == failCount.get() + successCount.get()) {
                if (listener != null) {
                    listener.onFinished();
                    Logger.log(0, TrackingDispatcher.class, new Object[]{String.format("tracking end (Fail=%d Success=%d)", failCount.get(), successCount.get())});
                }
                listener = null;
            }
        }
    }

    /**
     * Each request gets its own callback, which holds the event so a failure can be retried with
     * the same counter.
     */
    public class TrackingCallback implements EventListener {
        public TrackEvent trackEvent;

        public TrackingCallback(TrackEvent trackEvent) {
            this.trackEvent = trackEvent;
        }

        @Override
        public void onEvent(Event response) {
            // Any status other than OK is treated as a failed attempt and sent back through
            // trackWithRetry.
            if (response.status == Event.Status.OK) {
                successCount.incrementAndGet();
                Logger.log(3, TrackingDispatcher.class, new Object[]{String.format("tracking success (%s)", trackEvent.getRequest().getUrl())});
                onTrackingDone();
            } else {
                trackWithRetry(trackEvent);
            }
        }
    }
}
