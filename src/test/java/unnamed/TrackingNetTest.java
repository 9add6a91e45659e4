/*
 * Runs the ad-tracking and network layer against a local MockWebServer under Robolectric: the
 * event tracker's state gating and macro substitution, the retrying tracking dispatcher, the
 * OkHttp callback adapter with its response parser, the boot receiver, a logging callback and a
 * Retrofit client using Gson and RxJava. Each test starts a fresh server, and tearDown shuts it
 * down and restores the static DataCodec.enabled flag and DataModel.baseUrl, which some tests
 * change, so later tests see the defaults.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Single;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import retrofit2.http.GET;

@RunWith(RobolectricTestRunner.class)
public class TrackingNetTest {
    /**
     * JUnit creates one test instance per method, so every test gets its own server.
     */
    MockWebServer server = new MockWebServer();
    /**
     * Read before any test changes it, so tearDown can put the default back.
     */
    String baseUrl = DataModel.baseUrl;

    /**
     * The JSON shape responses are mapped into; only reqId is checked.
     */
    static class Data {
        String reqId;
    }

    interface Api {
        /**
         * Resolved against the base URL given to RetrofitClient.create, so the request path is
         * /cfg.
         */
        @GET("cfg")
        Single<Data> cfg();
    }

    @Before
    public void setUp() throws IOException {
        server.start();
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
        DataCodec.enabled = false;
        DataModel.baseUrl = baseUrl;
    }

    /**
     * The payload is created only when content is given; a null method is passed through as is.
     */
    static TrackingUrl url(String url, String method, String content) {
        TrackingUrl t = new TrackingUrl();
        t.url = url;
        t.method = method;
        if (content != null) {
            t.payload = new TrackingUrl.Payload();
            t.payload.content = content;
        }
        return t;
    }

    @Test
    public void trackerSendsShowOnceAfterLoadAndClickOnceAfterShow() throws Exception {
        UserAgentHelper.initUserAgent(RuntimeEnvironment.getApplication());
        AdItem item = new AdItem();
        item.extra = "x1";
        item.trackings = new HashMap<>();
        // These URLs carry macros (__TS__, __DOWN_X__, __CLICK_ID__, __EXTRA__) that must be
        // replaced before sending.
        item.trackings.put("SHOW", Arrays.asList(url(server.url("/show?ts=__TS__").toString(), "GET", null)));
        item.trackings.put("CLICK", Arrays.asList(url(server.url("/click?x=__DOWN_X__&cid=__CLICK_ID__&e=__EXTRA__").toString(), null, null)));
        item.trackings.put("STARTED", Arrays.asList(url(server.url("/started").toString(), null, null)));
        item.trackings.put("VIDEO_PLAY_START", Arrays.asList(url(server.url("/video").toString(), null, null)));
        AdInfo info = new AdInfo("a", "s", 1, null, item);
        info.reportData = new ReportResponse();
        info.reportData.data = new ReportResponse.Data();
        // clickId replaces __CLICK_ID__ and item.extra replaces __EXTRA__, as the asserted click
        // path shows.
        info.reportData.data.clickId = "c1";
        AdEventTracker tracker = info.tracker;

        long before = System.currentTimeMillis();
        // However often each is called, exactly four requests result: one each for show, click,
        // started and video play start; show and click before onLoaded send nothing.
        tracker.onShow();
        tracker.onClick();
        tracker.onStarted();
        tracker.onVideoPlayStart(); // not gated by state
        tracker.onLoaded();
        tracker.onShow();
        tracker.onShow();
        tracker.onClick();
        tracker.onClick();
        tracker.onStarted();
        long after = System.currentTimeMillis();

        Set<String> paths = new HashSet<>();
        String show = null;
        for (int i = 0; i < 4; i++) {
            RecordedRequest r = server.takeRequest(5, TimeUnit.SECONDS);
            paths.add(r.getPath());
            if (r.getPath().startsWith("/show")) {
                show = r.getPath();
            }
        }
        assertNull(server.takeRequest(500, TimeUnit.MILLISECONDS));
        // __TS__ becomes the send time in milliseconds, so it must lie between the two clock
        // readings taken around the calls.
        long ts = Long.parseLong(show.substring("/show?ts=".length()));
        assertTrue(ts >= before && ts <= after);
        // __DOWN_X__ becomes -999 when no touch position was recorded.
        assertTrue(paths.containsAll(Arrays.asList("/click?x=-999&cid=c1&e=x1", "/started", "/video")));
        // The state stays at CLICK even though onStarted was called after the clicks.
        assertEquals(AdEventTracker.State.CLICK, tracker.state);
    }

    @Test
    public void dispatcherRetriesEachEventAndFinishesOnce() throws Exception {
        final AtomicInteger flaky = new AtomicInteger();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                // /post always succeeds, /flaky fails only its first request, and every other path
                // gets a 500.
                boolean ok = r.getPath().startsWith("/post")
                        || (r.getPath().startsWith("/flaky") && flaky.incrementAndGet() > 1);
                return new MockResponse().setResponseCode(ok ? 200 : 500);
            }
        });
        List<TrackEvent> events = new ArrayList<>();
        // The third number is what __TS__ becomes in the POST body, as the body check below shows.
        events.add(new TrackEvent(TrackEvent.Type.SHOW, url(server.url("/flaky").toString(), null, null), 1, 2, 3));
        events.add(new TrackEvent(TrackEvent.Type.SHOW, url(server.url("/post").toString(), "POST", "{\"ts\":\"__TS__\"}"), 1, 2, 3));
        // The lowercase "get" still leads to requests: /bad is tried three times.
        events.add(new TrackEvent(TrackEvent.Type.SHOW, url(server.url("/bad").toString(), "get", null), 1, 2, 3));
        final AtomicInteger finished = new AtomicInteger();
        final CountDownLatch done = new CountDownLatch(1);
        TrackingDispatcher dispatcher = new TrackingDispatcher(events, "ua", new TrackingDispatcher.TrackingFinishListener() {
            @Override
            public void onFinished() {
                finished.incrementAndGet();
                done.countDown();
            }
        });
        // Sending runs asynchronously, so the test waits on the finish listener's latch.
        dispatcher.startTracking();
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // flaky: 500 then 200; post: 200; bad: 500 three times (maxRetries 3)
        assertEquals(6, server.getRequestCount());
        // Counts are per event, not per request: flaky and post succeed, bad fails once after all
        // its retries.
        assertEquals(2, dispatcher.successCount.get());
        assertEquals(1, dispatcher.failCount.get());
        for (int i = 0; i < 6; i++) {
            RecordedRequest r = server.takeRequest();
            // Every request, retries included, carries exactly the user agent given to the
            // dispatcher.
            assertEquals(Arrays.asList("ua"), r.getHeaders().values("User-Agent"));
            if (r.getPath().equals("/post")) {
                assertEquals("POST", r.getMethod());
                assertEquals("{\"ts\":\"3\"}", r.getBody().readUtf8());
            }
        }
        // onFinished fires once for the whole list, not once per event.
        assertEquals(1, finished.get());
    }

    @Test
    public void dispatcherFinishesForEmptyListAndUnsendableEvent() {
        final AtomicInteger finished = new AtomicInteger();
        TrackingDispatcher.TrackingFinishListener listener = new TrackingDispatcher.TrackingFinishListener() {
            @Override
            public void onFinished() {
                finished.incrementAndGet();
            }
        };
        // An empty list finishes inside startTracking, with no request made.
        new TrackingDispatcher(new ArrayList<TrackEvent>(), "ua", listener).startTracking();
        assertEquals(1, finished.get());
        // A url that cannot be requested fails without sending, and still finishes.
        List<TrackEvent> events = new ArrayList<>();
        events.add(new TrackEvent(TrackEvent.Type.SHOW, url("not a url", null, null), 1, 2, 3));
        TrackingDispatcher dispatcher = new TrackingDispatcher(events, "ua", listener);
        dispatcher.startTracking();
        // Checked right after startTracking, so an unsendable event also finishes synchronously.
        assertEquals(2, finished.get());
        assertEquals(1, dispatcher.failCount.get());
    }

    /**
     * Runs a real blocking call through the shared TrackingApi client and feeds the response to a
     * CallbackAdapter, returning the Event it produced, or null if it produced none.
     */
    Event call(String path) throws IOException {
        final Event[] result = new Event[1];
        CallbackAdapter adapter = new CallbackAdapter(new EventListener() {
            @Override
            public void onEvent(Event event) {
                result[0] = event;
            }
        });
        Call call = TrackingApi.getClient().newCall(new Request.Builder().url(server.url(path)).build());
        adapter.onResponse(call, call.execute());
        return result[0];
    }

    @Test
    public void callbackAdapterAndParserGiveDataOrNull() throws Exception {
        // Queued responses are served in order to the calls for /a to /e below.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"reqId\":\"r1\"}}"));
        server.enqueue(new MockResponse().setBody("{\"code\":3,\"data\":{\"reqId\":\"r1\"}}"));
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"code\":0,\"data\":{\"reqId\":\"r1\"}}"));
        String encoded = Base64.encodeToString("{\"reqId\":\"r2\"}".getBytes("UTF-8"), Base64.NO_WRAP);
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":\"" + encoded + "\"}"));
        server.enqueue(new MockResponse().setBody("ok"));

        Event ok = call("/a");
        assertEquals(Event.Status.OK, ok.status);
        assertEquals("r1", ResponseParser.<Data>parseData(ok, Data.class).reqId);
        // A nonzero code gives no data even with HTTP 200 and a valid body.
        assertNull(ResponseParser.parseData(call("/b"), Data.class));
        Event failed = call("/c");
        // HTTP 500 makes the event FAIL even though the body would parse.
        assertEquals(Event.Status.FAIL, failed.status);
        assertNull(ResponseParser.parseData(failed, Data.class));
        DataCodec.enabled = true;
        // With DataCodec enabled, data is a Base64 string of the JSON object, which parseData
        // decodes before mapping.
        assertEquals("r2", ResponseParser.<Data>parseData(call("/d"), Data.class).reqId);
        // A 200 that is not JSON is still OK, but has no data.
        Event plain = call("/e");
        assertEquals(Event.Status.OK, plain.status);
        assertNull(ResponseParser.parseData(plain, Data.class));
        // An Event with nothing set also parses to null rather than throwing.
        assertNull(ResponseParser.parseData(new Event(), Data.class));

        final List<Event> events = new ArrayList<>();
        new CallbackAdapter(new EventListener() {
            @Override
            public void onEvent(Event event) {
                events.add(event);
            }
        }).onFailure(null, new IOException());
        // A transport failure, even with a null call, becomes a FAIL event.
        assertEquals(Event.Status.FAIL, events.get(0).status);
    }

    @Test
    public void bootReceiverCallsAppServerAndLogsOutcome() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        DataModel.baseUrl = server.url("/").toString();
        // Robolectric delivers the broadcast on the main looper only when that looper is idled.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("/", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        // The outcome is logged off the main thread, so the test polls for up to 5 seconds (50
        // times 100 ms) for the "call" tag.
        for (int i = 0; i < 50 && ShadowLog.getLogsForTag("call").isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertEquals(Log.INFO, ShadowLog.getLogsForTag("call").get(0).type);
        // A failure is logged at ERROR with the exception's message as text, as the second entry
        // under the tag.
        new LoggingCallback(null).onFailure(null, new IOException("x"));
        ShadowLog.LogItem failure = ShadowLog.getLogsForTag("call").get(1);
        assertEquals(Log.ERROR, failure.type);
        assertEquals("x", failure.msg);
        server.enqueue(new MockResponse().setBody("{}"));
        OkHttpClient client = new OkHttpClient();
        new LoggingCallback(null).onResponse(null, client.newCall(new Request.Builder().url(server.url("/")).build()).execute());
        // One idle connection means onResponse closed the response, which returns the connection
        // to OkHttp's pool.
        assertEquals(1, client.connectionPool().idleConnectionCount());
    }

    @Test
    public void retrofitServiceReadsGsonThroughRx() {
        server.enqueue(new MockResponse().setBody("{\"reqId\":\"r3\"}"));
        Api api = RetrofitClient.create(server.url("/").toString()).createService(Api.class);
        // Retrofit maps the body through Gson into an RxJava Single; blockingGet waits for its one
        // value.
        assertEquals("r3", api.cfg().blockingGet().reqId);
    }
}
