/*
 * Covers the mobius image ad end to end and the smaller parts behind it. loadMobius makes the mock
 * server answer the ad request with one image ad whose tracking URLs point back at the server,
 * serves a 4×4 PNG as the image and records every path, so tests can check which tracking calls
 * were made and in which order. Other tests build AdInfo, BaseAdView, Gson models and small
 * helpers directly and step main-looper time to check delays, one-shot callbacks and errors.
 * VideoProgressTracker.started is static, so tearDown clears it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.google.gson.Gson;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The image ad view, the per-ad state, the parsed models and the result dispatch. */
@RunWith(RobolectricTestRunner.class)
public class AdCoreViewTest {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    AdCoreTest.Recorder listener = new AdCoreTest.Recorder();
    Gson gson = new Gson();
    /**
     * Synchronized because the server thread adds paths while the test thread reads them.
     */
    final List<String> paths = Collections.synchronizedList(new ArrayList<String>());
    MockWebServer server = new MockWebServer();
    FrameLayout container = new FrameLayout(activity);

    @After
    public void tearDown() throws Exception {
        VideoProgressTracker.started = false;
        server.shutdown();
    }

    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A slot with one Mobius source whose ad (show delay sd) comes from the server; returns once loaded. */
    AdSlotController loadMobius(final int sd, View skipView) throws Exception {
        final ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 4×4 PNG, so the image request decodes into a drawable.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        final String base = server.url("/").toString();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                // Only the ad request for slot m1 gets the creative, with the given show delay,
                // its image at /img and SHOW and CLICK tracking URLs on this server; /img returns
                // the PNG and anything else an empty JSON object.
                if (request.getPath().startsWith("/ad?slotId=m1")) {
                    return new MockResponse().setBody("{\"code\":0,\"data\":{\"reqId\":\"r1\",\"ads\":[{\"creativeType\":1,"
                            + "\"sd\":" + sd + ",\"imageUrls\":[\"" + base + "img\"],\"trackings\":{\"SHOW\":[{\"url\":\""
                            + base + "show\"}],\"CLICK\":[{\"url\":\"" + base + "click\"}]}}]}}");
                }
                return request.getPath().equals("/img") ? new MockResponse().setBody(new Buffer().write(png.toByteArray()))
                        : new MockResponse().setBody("{}");
            }
        });
        AdKleinSdk.init(activity, new AdKleinOptions("m1"));
        AdConfig.getInstance().reportUrl = base + "report";
        AdConfig.getInstance().adUrl = base + "ad";
        AdSourceConfig mobius = new AdSourceConfig();
        mobius.sourceName = "mobius";
        mobius.placementId = "m1";
        mobius.timeout = 3000;
        // The slot has a single mobius source with a 3000 ms timeout, stored in the shared
        // AdConfig.
        AdConfig.getInstance().slots.put("slot", Arrays.asList(mobius));
        activity.setContentView(container);
        AdSlotController slot = new AdSlotController(activity, container, "slot", listener);
        slot.skipView = skipView;
        slot.startCountdown();
        // Returns once "loaded" is logged or after about 4 s.
        AdCoreTest.idleUntil(listener.calls, "loaded");
        return slot;
    }

    @Test
    public void mobiusSplashShowsTheImageWithLogoAndReportsExposureThenClick() throws Exception {
        AdSlotController slot = loadMobius(0, null);
        // Loading stores the served response under its placement id, with the reqId from the
        // reply.
        assertEquals("r1", AdRuleManager.getInstance().lastServed.get("m1").responseId);
        // No SHOW tracking is sent on load; it waits for show.
        assertTrue(!paths.contains("/show"));
        slot.show();
        AdCoreTest.idleUntil(listener.calls, "show");
        // The ad is a RelativeLayout of two children whose second, an ImageView, holds the decoded
        // image.
        RelativeLayout ad = (RelativeLayout) container.getChildAt(0);
        assertEquals(2, ad.getChildCount());
        assertNotNull(((ImageView) ad.getChildAt(1)).getDrawable());
        container.performClick();
        AdCoreTest.idleUntil(listener.calls, "click");
        // For this source the first tick comes before "show", which follows the image load.
        assertEquals(Arrays.asList("loaded", "tick4", "show", "click"), listener.calls);
        // Tracking requests run off the main thread, so the test polls up to 2 s for the click
        // report before comparing order.
        for (int i = 0; i < 100 && !paths.contains("/click"); i++) {
            Thread.sleep(20);
        }
        assertTrue(paths.indexOf("/show") < paths.indexOf("/click"));
    }

    @Test
    public void mobiusWithoutSkipViewClosesOnceAfterTheDisplayTimeAndReportsItsShowOnce() throws Exception {
        // With a 3000 ms show delay and no skip view, ten idle seconds give ticks 3 to 1 and one
        // close, and the SHOW tracking is sent exactly once.
        loadMobius(3000, null).show();
        AdCoreTest.idleUntil(listener.calls, "show");
        idleFor(10000);
        assertEquals(Arrays.asList("loaded", "tick4", "show", "tick3", "tick2", "tick1", "closed"), listener.calls);
        for (int i = 0; i < 100 && !paths.contains("/show"); i++) {
            Thread.sleep(20);
        }
        assertEquals(1, Collections.frequency(paths, "/show"));
    }

    @Test
    public void aMobiusAdSkippedBeforeItsShowDelaySendsNoShowTracking() throws Exception {
        AdSlotController slot = loadMobius(3000, new View(activity));
        slot.show();
        AdCoreTest.idleUntil(listener.calls, "show");
        // Skipping at 800 ms, before the 3000 ms show delay, closes the ad; the extra idle time
        // and sleep give any late tracking request the chance to reach the server, and none does.
        idleFor(800);
        slot.skipView.performClick();
        idleFor(5000);
        Thread.sleep(500);
        assertEquals(Arrays.asList("loaded", "tick4", "show", "closed"), listener.calls);
        assertTrue(!paths.contains("/show"));
    }

    @Test
    public void reportsExposureOnceWhenHalfIsInViewAndClicksOnlyAfterIt() throws Exception {
        FrameLayout content = new FrameLayout(activity);
        activity.setContentView(content);
        FrameLayout wrapper = new FrameLayout(activity);
        // The 99 px wrapper clips the 200 px parent to under half, 99/200, so exposure is not
        // reported and the click before it is dropped.
        content.addView(wrapper, new FrameLayout.LayoutParams(300, 99));
        FrameLayout parent = new FrameLayout(activity);
        wrapper.addView(parent, new FrameLayout.LayoutParams(300, 200));
        BaseAdView view = new BaseAdView(activity, parent, listener, true) {
            @Override
            public void render() {
            }
        };
        view.bindData(new AdCreative(null, "p", "r"));
        idleFor(100);
        parent.performClick();
        parent.getViewTreeObserver().dispatchOnGlobalLayout();
        assertTrue(listener.calls.isEmpty());
        // At 100 px exactly half, 100/200, is in view, which counts; after the layout pass and the
        // explicit trackExposure only one "show" is logged, followed by the click.
        wrapper.getLayoutParams().height = 100;
        wrapper.requestLayout();
        idleFor(100);
        parent.getViewTreeObserver().dispatchOnGlobalLayout();
        view.trackExposure();
        parent.performClick();
        assertEquals(Arrays.asList("show", "click"), listener.calls);
    }

    @Test
    public void imageAdErrorsTellTheListener() {
        FrameLayout parent = new FrameLayout(activity);
        // The errors come in order: no parent gives 1001, no creative 1005, an image list with an
        // empty URL 1002 on render, and a null HTTP result 1003.
        new MobiusAdView(activity, null, listener, null).loadAd();
        new MobiusAdView(activity, parent, listener, null).loadAd();
        MobiusAdView view = new MobiusAdView(activity, parent, listener, new AdCreative(Arrays.asList(""), "p", "r"));
        view.render();
        view.showBitmap(new HttpResult(null));
        assertEquals(Arrays.asList("failed 1001 广告视图不存在", "failed 1005 广告内容不存在", "failed 1002 广告资源错误",
                "failed 1003 广告资源图片加载失败"), listener.calls);
    }

    @Test
    public void adInfoStartsOneVideoTrackerAndDelaysTheShowReport() throws Exception {
        AdItem video = gson.fromJson("{\"creativeType\":5,\"videos\":[{\"videoDuration\":10,\"vc\":{\"t\":[1,2],\"d\":[3,4]}}]}",
                AdItem.class);
        AdInfo first = new AdInfo("a", "s", 5, AdConfig.getInstance(), video);
        AdInfo second = new AdInfo("b", "s", 5, AdConfig.getInstance(), video);
        // Only the first AdInfo starts the progress tracker; the second sees the static started
        // flag and leaves its startTime at 0.
        first.prepareVideoPlayback();
        second.prepareVideoPlayback();
        assertTrue(VideoProgressTracker.started);
        assertTrue(first.progressTracker.startTime > 0);
        assertEquals(0, second.progressTracker.startTime);
        VideoProgressTracker.started = false;
        // With one time against two values in vc, prepareVideoPlayback starts nothing even with
        // the flag cleared.
        video.videos.get(0).vc.times = Arrays.asList(1);
        second.prepareVideoPlayback();
        assertTrue(!VideoProgressTracker.started);

        // For an image the tracker moves from LOADED to SHOW exactly at the 500 ms show delay:
        // still LOADED at 499 ms, SHOW at 500.
        AdInfo image = new AdInfo("c", "s", 1, AdConfig.getInstance(), gson.fromJson("{\"sd\":500,\"cd\":100}", AdItem.class));
        image.tracker.onLoaded();
        image.prepareVideoPlayback();
        idleFor(499);
        assertEquals(AdEventTracker.State.LOADED, image.tracker.state);
        idleFor(1);
        assertEquals(AdEventTracker.State.SHOW, image.tracker.state);
    }

    @Test
    public void adInfoPostsEachCallbackOnceAndReadsTheClickId() throws Exception {
        final List<String> calls = new ArrayList<>();
        AdEventCallback callback = new AdEventCallback() {
            public void onAdShow() { calls.add("show"); }
            public void onAdClicked() { calls.add("click"); }
        };
        AdInfo image = new AdInfo("a", "s", 1, AdConfig.getInstance(), new AdItem());
        AdItem videoItem = new AdItem();
        videoItem.creativeType = 5;
        AdInfo video = new AdInfo("b", "s", 5, AdConfig.getInstance(), videoItem);
        // The image info gets both posts twice and the video info once, yet only one show and one
        // click arrive: the image posts each callback once and the video info posts neither.
        for (AdInfo info : Arrays.asList(image, image, video)) {
            info.postShowCallback(callback);
            info.postClickCallback(callback);
        }
        // Callbacks are posted to the main looper, so nothing arrives until it idles.
        idleFor(0);
        assertEquals(Arrays.asList("show", "click"), calls);
        // The click id comes from reportData, null until a report response with data.clickId is
        // set.
        assertNull(image.getClickId());
        image.reportData = gson.fromJson("{\"data\":{\"clickId\":\"c1\"}}", ReportResponse.class);
        assertEquals("c1", image.getClickId());
    }

    @Test
    public void parsesModelsAndDispatchesResultsOrErrors() {
        // Gson maps the short JSON keys d, t and ld onto dataList, times and lastDay; absent
        // fields stay null.
        ReportSchedule schedule = gson.fromJson("{\"d\":[1,2],\"t\":[3,4],\"ld\":5}", ReportSchedule.class);
        assertEquals(Arrays.asList(1, 2), schedule.dataList);
        assertEquals(Arrays.asList(3, 4), schedule.times);
        assertEquals(Integer.valueOf(5), schedule.lastDay);
        assertNull(schedule.dataDetails);
        assertEquals(2, gson.fromJson("{\"slotId\":\"s\",\"imageCount\":2}", SlotImageInfo.class).imageCount);

        final List<String> calls = new ArrayList<>();
        AdRequestListener requestListener = new AdRequestListener() {
            public void onAdLoaded(String responseId, List<AdItem> ads) { calls.add(responseId + " " + ads.size()); }
            public void onError(RequestError error) { calls.add("error " + error.code); }
        };
        RequestError error = new RequestError(500, "x");
        // Null and a reply without ads both go to onError with the passed error; an empty list and
        // a one-ad list go to onAdLoaded with their sizes.
        for (String json : Arrays.asList(null, "{\"reqId\":\"r0\"}", "{\"reqId\":\"r1\",\"ads\":[]}",
                "{\"reqId\":\"r2\",\"ads\":[{\"creativeType\":1}]}")) {
            // Each context's slot id comes from calls.size(), which grows by one per run, giving
            // d0 to d3.
            AdRequestContext context = new AdRequestContext(requestListener, activity, new AdRequest("d" + calls.size()));
            new AdResultDispatcher(context, gson.fromJson(json, AdResponse.class), error).run();
        }
        assertEquals(Arrays.asList("error 500", "error 500", "r1 0", "r2 1"), calls);
        // Only a response with an ad is recorded as last served: d2 with no ads has none, d3 keeps
        // its creative.
        assertNull(AdRuleManager.getInstance().lastServed.get("d2"));
        assertEquals(1, AdRuleManager.getInstance().lastServed.get("d3").ad.creativeType);
    }

    @Test
    public void smallPartsRunThroughTheirOwners() throws Exception {
        final List<String> calls = new ArrayList<>();
        View view = new View(activity);
        // A click on the view runs the listener and then the action.
        new Presenter(view, () -> calls.add("listener"), () -> calls.add("action"));
        view.performClick();
        // The timeout callback fires once 100 ms of looper time have passed.
        new TimeoutAdLoader(() -> calls.add("timeout")).start(100);
        idleFor(100);
        ActionTarget target = new ActionTarget() {
            public void onSuccess() { calls.add("success"); }
            public void onFailure() { calls.add("failure"); }
        };
        // With false, onFinished calls onFailure.
        new ConditionalCallback(target, false).onFinished();
        assertEquals(Arrays.asList("listener", "action", "timeout", "failure"), calls);

        AdStatusRecorder recorder = new AdStatusRecorder();
        // Even with no tracking events, trackShow sets the SHOW status and records its time.
        recorder.trackShow(Collections.<TrackEvent>emptyList(), "ua");
        assertEquals(AdStatusRecorder.Status.SHOW, recorder.status);
        assertNotNull(recorder.statusTimes.get(AdStatusRecorder.Status.SHOW));

        TaskHandler handler = new TaskHandler();
        TaskRequest request = new TaskRequest("a", new HashMap<String, String>());
        handler.post(activity, request);
        // The id changes after posting but before the looper runs, and the handler records "b", so
        // it reads the request when the task runs, not when it is posted.
        request.id = "b";
        idleFor(0);
        assertEquals(Collections.singleton("b"), handler.started.keySet());
    }
}
