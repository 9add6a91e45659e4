/*
 * Tests AdSlotController's splash flow against a MockWebServer that answers every ad request with
 * an empty list after 2 s. Each test registers sources under the slot id "slot" in the shared
 * AdConfig, starts the countdown, waits for the Recorder to log "loaded", then checks the exact
 * order of listener calls as main-looper time is stepped. JUnit builds a fresh instance per test,
 * so the server, activity, container and recorder are new each time.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The splash slot: source waterfall, timeouts, countdown, skip and the deferred close. */
@RunWith(RobolectricTestRunner.class)
public class AdCoreTest {
    /**
     * Logs each callback as a short string so a test can compare the whole call order; failures
     * carry the error's text.
     */
    static class Recorder implements AdListener {
        final List<String> calls = new ArrayList<>();
        public void onAdLoaded() { calls.add("loaded"); }
        public void onAdShow() { calls.add("show"); }
        public void onAdClicked() { calls.add("click"); }
        public void onAdClosed() { calls.add("closed"); }
        public void onAdFailed(AdError e) { calls.add("failed " + e); }
        public void onAdTick(int s) { calls.add("tick" + s); }
    }

    static AdSourceConfig source(String name, String placementId, int timeout) {
        AdSourceConfig c = new AdSourceConfig();
        c.sourceName = name;
        c.placementId = placementId;
        c.timeout = timeout;
        return c;
    }

    /**
     * Polls up to 200 times at 20 ms, idling the main looper each round so callbacks posted from
     * the network thread run; returns silently on timeout.
     */
    static void idleUntil(List<String> calls, String call) throws InterruptedException {
        for (int i = 0; i < 200 && !calls.contains(call); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    MockWebServer server = new MockWebServer();
    ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
    FrameLayout container = new FrameLayout(activity.get());
    Recorder listener = new Recorder();

    @Before
    public void setUp() throws Exception {
        // The 2 s body delay means a source that waits on this server cannot answer within the 100
        // ms timeout used in the failure test.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"code\":0,\"data\":{\"reqId\":\"r1\",\"ads\":[]}}")
                        .setBodyDelay(2, TimeUnit.SECONDS);
            }
        });
        server.start();
        AdKleinSdk.init(activity.get(), new AdKleinOptions("m1"));
        AdConfig.getInstance().reportUrl = server.url("/report").toString();
        AdConfig.getInstance().adUrl = server.url("/ad").toString();
        activity.get().setContentView(container);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    AdSlotController start(AdSourceConfig... sources) throws InterruptedException {
        return start(new AdSlotController(activity.get(), container, "slot", listener), sources);
    }

    /**
     * Returns after the wait even if nothing loaded, leaving the assertions to catch it.
     */
    AdSlotController start(AdSlotController slot, AdSourceConfig... sources) throws InterruptedException {
        AdConfig.getInstance().slots.put("slot", Arrays.asList(sources));
        slot.startCountdown();
        idleUntil(listener.calls, "loaded");
        return slot;
    }

    @Test
    public void failsAtOnceWithoutContainerOrOffTheMainThread() throws Exception {
        // Both checks fail synchronously: a null container gives ERROR_AD_CONTAINER_NULL and
        // starting from another thread gives ERROR_MAIN_THREAD_ERR; join makes the second visible
        // before the assertion.
        new AdSlotController(activity.get(), null, "slot", listener).startCountdown();
        final AdSlotController slot = new AdSlotController(activity.get(), container, "slot", listener);
        Thread thread = new Thread(slot::startCountdown);
        thread.start();
        thread.join();
        assertEquals(Arrays.asList("failed " + AdError.ERROR_AD_CONTAINER_NULL, "failed " + AdError.ERROR_MAIN_THREAD_ERR),
                listener.calls);
    }

    @Test
    public void fallsBackThroughTheSourcesUntilOneLoads() throws Exception {
        // An unknown source name and a csj source with an empty placement id are passed over and
        // gdt loads; all three attempts count as requests.
        AdSlotController slot = start(source("nope", "x", 1000), source("csj", "", 1000), source("gdt", "g1", 1000));
        assertEquals(Arrays.asList("loaded"), listener.calls);
        assertEquals(3, slot.adRequester.getRequestCount());
        assertTrue(slot.adSource instanceof GdtSplashSource);
    }

    @Test
    public void failsWithTheLastErrorWhenNoSourceLoadsInTime() throws Exception {
        AdConfig.getInstance().slots.put("slot", Arrays.asList(source("nope", "x", 1000), source("mobius", "m1", 100)));
        AdSlotController slot = new AdSlotController(activity.get(), container, "slot", listener);
        slot.startCountdown();
        // Waits until the second source has been tried; no callback arrives before its 100 ms
        // timeout, which idling then fires as error 1006.
        for (int i = 0; i < 200 && slot.adRequester.getRequestCount() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(listener.calls.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Arrays.asList("failed 1006 未请求到广告"), listener.calls);
    }

    /**
     * The skip view is set before starting, and the controller then counts down for the csj source
     * itself.
     */
    AdSlotController showCsjWithSkipView() throws Exception {
        AdSlotController slot = new AdSlotController(activity.get(), container, "slot", listener);
        slot.skipView = new View(activity.get());
        start(slot, source("csj", "c1", 1000));
        slot.show();
        return slot;
    }

    @Test
    public void countsDownAndClosesASourceWithoutItsOwnCountdown() throws Exception {
        showCsjWithSkipView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Ticks run from 4 to 1, one per second, with the close at the fifth second; the container
        // still holds one child afterwards.
        assertEquals(Arrays.asList("loaded", "show", "tick4", "tick3", "tick2", "tick1", "closed"), listener.calls);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void skipClosesAtOnce() throws Exception {
        showCsjWithSkipView().skipView.performClick();
        // Skip closes right after the first tick, with no further ticks.
        assertEquals(Arrays.asList("loaded", "show", "tick4", "closed"), listener.calls);
    }

    @Test
    public void aClickWhereTheUserStaysClosesOnceWithNoTickAfter() throws Exception {
        showCsjWithSkipView();
        // A click with the activity still in front gets one more tick, then the close.
        container.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(Arrays.asList("loaded", "show", "tick4", "click", "tick3", "closed"), listener.calls);
    }

    @Test
    public void aCloseWhileTheUserIsAwayWaitsForTheReturn() throws Exception {
        AdSlotController slot = start(source("gdt", "g1", 1000));
        slot.show();
        container.getChildAt(0).performClick();
        // Pausing marks the user as away after the click; gdt starts its ticks at 5, and no close
        // is sent during 6 s while paused.
        activity.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(Arrays.asList("loaded", "show", "tick5", "click"), listener.calls.subList(0, 4));
        assertTrue(!listener.calls.contains("closed"));
        // Resuming delivers the deferred close, and a later pause and resume does not send it
        // again.
        activity.resume();
        assertEquals("closed", listener.calls.get(listener.calls.size() - 1));
        activity.pause();
        activity.resume();
        assertEquals(1, Collections.frequency(listener.calls, "closed"));
        // A click that does not take the user away closes the ad a second later, once, with no tick after.
        listener.calls.clear();
        AdSlotController other = start(source("gdt", "g1", 1000));
        other.show();
        // The first ad's view remains at index 0, so the new one is child 1.
        container.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(Arrays.asList("loaded", "show", "tick5", "click", "tick4", "closed"), listener.calls);
    }
}
