package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.Parcel;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebSettings;

@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {
    final List<String> calls = new ArrayList<>();
    final Application app = RuntimeEnvironment.getApplication();
    MockWebServer server = new MockWebServer();

    /** Records every ad callback by name. */
    class Recorder implements RewardVideoAdListener, AdLoadListener, RewardVideoCallback, AdListener {
        public void onAdShow() { calls.add("show"); }
        public void onReward() { calls.add("reward"); }
        public void onError(AdError e) { calls.add("error " + e); }
        public void onAdClose() { calls.add("close"); }
        public void onAdClicked() { calls.add("click"); }
        public void onVideoComplete() { calls.add("complete"); }
        public void onLoadSuccess() { calls.add("loaded"); }
        public void onLoadFailed(AdError e) { calls.add("loadFailed " + e); }
        public void onError(String message) { calls.add("error " + message); }
        public void onAdLoaded() { calls.add("loaded"); }
        public void onSkippedVideo() { calls.add("skip"); }
        public void onAdClosed() { calls.add("close"); }
        public void onAdFailed(AdError e) { calls.add("failed " + e); }
        public void onAdTick(int s) { calls.add("tick"); }
    }

    final Recorder rec = new Recorder();

    @Before
    public void setUp() throws Exception {
        server.start();
        UserAgentHelper.initialized = false;
        UserAgentHelper.userAgent = null;
        DeviceIdentity.sInstance = null;
        AdConfig.sInstance = new AdConfig();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        UserAgentHelper.headers.clear();
    }

    @Test
    public void initChecksThenSetsUpOnce() throws Exception {
        Thread other = new Thread(() -> AdKleinSdk.init(app, new AdKleinOptions("m1"), () -> calls.add("init")));
        other.start();
        other.join();
        AdKleinSdk.init(app, new AdKleinOptions(""), () -> calls.add("init"));
        assertEquals(0, calls.size());

        AdKleinSdk.init(app, new AdKleinOptions("m1"), () -> calls.add("init"));
        assertEquals(Collections.singletonList("init"), calls);
        assertTrue(UserAgentHelper.userAgent.startsWith("Mozilla/5.0"));
        assertEquals("http://127.0.0.1:8080/adklein/report", AdConfig.getInstance().getReportUrl());
        assertEquals("csj-app-id", AdConfig.getAppId(app, "csj"));
        assertNotNull(DeviceInfoStore.load(app).getDeviceId());
    }

    @Test
    public void userAgentIsEscapedOnce() {
        ShadowWebSettings.setDefaultUserAgent("Mozilla/5.0 \u6d4b\u0001x");
        UserAgentHelper.initUserAgent(app);
        ShadowWebSettings.setDefaultUserAgent("other");
        UserAgentHelper.initUserAgent(app);
        assertEquals("Mozilla/5.0 \\u6d4b\\u0001x", UserAgentHelper.resolveUserAgent(""));
        assertEquals("given", UserAgentHelper.resolveUserAgent("given"));
    }

    @Test
    public void reportsPostToTheReportUrlAndLogsOnlyWithSwitchOn() throws Exception {
        AdConfig.getInstance().reportUrl = server.url("/report").toString();
        UserAgentHelper.initUserAgent(app);
        UserAgentHelper.headers.put("X-A", "1");
        AdEventReporter.reportShow("p", "v", "c", "b1", "b2");
        RecordedRequest show = server.takeRequest(5, TimeUnit.SECONDS);
        String body = show.getBody().readUtf8();
        assertTrue(body, body.contains("\"event\":\"show\",\"position\":\"p\",\"vid\":\"v\",\"cid\":\"c\",\"first\":\"b1\",\"second\":\"b2\""));
        assertEquals("1", show.getHeader("X-A"));
        assertTrue(show.getHeader("Content-Type").startsWith("application/json"));
        assertEquals(UserAgentHelper.userAgent, show.getHeader("User-Agent"));

        AdEventReporter.getInstance().reportClick("pos", "req");
        body = server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8();
        assertTrue(body, body.contains("\"event\":\"click\",\"position\":\"pos\"") && body.contains("\"first\":\"req\""));

        AdEventReporter.errorLog("slot", "mobius", 4, "load", "failed", "off");
        AdConfig.getInstance().logSwitch = 1;
        AdEventReporter.errorLog("slot", "mobius", 4, "load", "failed", "500 x");
        body = server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8();
        assertTrue(body, body.contains("\"adId\":\"c\",\"logType\":2,\"command\":\"slot\",\"namespace\":\"mobius\",\"vid\":4,"
                + "\"actionField\":\"load\",\"requestId\":\"failed\",\"ext\":\"500 x\""));
        assertEquals(3, server.getRequestCount());
    }

    @Test
    public void mobiusRewardVideoMapsEveryCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MobiusRewardVideoAd ad = new MobiusRewardVideoAd(activity, "slot", 1, false, rec, rec);
        assertEquals(DeviceUtils.getScreenWidth(activity), ad.mobiusAd.width);
        assertEquals(DeviceUtils.getScreenHeight(activity), ad.mobiusAd.height);
        shadowOf(Looper.getMainLooper()).idle();
        ad.show();
        ad.onAdClicked();
        ad.onLoadError(500, "timeout");
        ad.onVideoError(1, "x");
        ad.onAdClose();
        activity.finish();
        ad.show();
        assertEquals("[loaded, show, complete, reward, click, loadFailed " + AdError.ERROR_LOAD_ERR + ", error "
                + AdError.ERROR_VIDEO_ERR + ", close, loadFailed " + AdError.ERROR_NOACTIVITY + "]", calls.toString());
    }

    @Test
    public void csjRewardVideoLoadsShowsAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new RewardVideoLoader(activity, "pos", rec).load();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((LinearLayout) content.getChildAt(0)).getChildAt(1).performClick();
        new RewardVideoLoader(activity, "", rec).load();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[loaded, show, complete, close, error 40006 code id is empty]", calls.toString());
    }

    @Test
    public void csjBannerResults() {
        CsjBannerAd banner = new CsjBannerAd(app, "slot", 30000, rec,
                (source, slot, message) -> calls.add(source + " " + slot + " " + message), () -> calls.add("onLoaded"));
        CsjBannerListener listener = new CsjBannerListener(banner);
        listener.onError(500, "timeout");
        listener.onNativeExpressAdLoad(Collections.<TTNativeExpressAd>emptyList());
        int[] interval = {0};
        TTNativeExpressAd ad = new TTNativeExpressAd() {
            public void setSlideIntervalTime(int ms) { interval[0] = ms; }
            public android.view.View getExpressAdView() { return null; }
        };
        listener.onNativeExpressAdLoad(Collections.singletonList(ad));
        assertEquals(30000, interval[0]);
        assertEquals(ad, banner.expressAd);
        assertEquals("[csj slot 500 timeout, failed " + AdError.ERROR_NOAD + ", onLoaded]", calls.toString());

        banner.expressAd = null;
        banner.load();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(banner.expressAd);
    }

    @Test
    public void gdtNativeAdGoesIntoItsContainer() {
        FrameLayout container = new FrameLayout(app);
        AdController controller = new AdController(container, "pos", rec);
        controller.load();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(controller.adView, container.getChildAt(0));
        assertEquals(Collections.singletonList("loaded"), calls);
    }

    @Test
    public void parcelCreatorMakesC() {
        Parcel parcel = Parcel.obtain();
        assertTrue(com.iusmob.adklein.c.CREATOR.createFromParcel(parcel) instanceof com.iusmob.adklein.c);
        assertEquals(3, new AdParcelCreator().newArray(3).length);
        parcel.recycle();
    }
}
