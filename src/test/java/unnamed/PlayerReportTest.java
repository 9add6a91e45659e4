/*
 * Checks PlayerReporter, which turns facade and ReportParams state into string maps. It sends them
 * by the transport chosen in the static DataSource.reportMode: local broadcast, system broadcast
 * or HTTP POST through ReportPoster. Tests read the maps back from a LocalBroadcastManager
 * receiver, Robolectric's recorded broadcasts or a MockWebServer, and also call the code helpers
 * directly. Because reportMode is static, resetMode restores local broadcast after every test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import com.hunantv.media.player.MgtvMediaPlayer;
import com.hunantv.media.report.ReportParams;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayerReportTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void resetMode() {
        DataSource.reportMode = DataSource.SourceKind.LOCAL_BROADCAST;
    }

    /**
     * A facade mid-play, with a query string on the URL, so tests can see the position in seconds
     * and the file name taken from the path.
     */
    private MgtvMediaPlayer player() {
        MgtvMediaPlayer mp = new MgtvMediaPlayer();
        mp.playingUrl = "http://cdn.example/v/a.m3u8?x=1";
        mp.currentPosition = 12999;
        mp.lastIP = "10.0.0.1";
        return mp;
    }

    private ReportParams params() {
        ReportParams params = new ReportParams();
        params.vid = "v1";
        params.cdnip = "1.2.3.4";
        params.def = "hd";
        return params;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void eventsGoOutAsLocalBroadcastsAndStopAfterError() {
        final List<HashMap<String, String>> sent = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add((HashMap<String, String>) intent.getSerializableExtra("EXTRA_REPORT_PARAMS"));
            }
        };
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(app);
        lbm.registerReceiver(receiver, new IntentFilter("mgtv.player.action.PLAYER_REPORT_EVENT"));
        PlayerReporter r = new PlayerReporter(app, player());
        r.setReportParams(params());
        r.reportPageView();
        r.reportVideoView();
        r.reportSeekStart();
        r.reportSeekEnd();
        r.reportBufferStart("1");
        r.reportBufferEnd("1");
        r.reportHeartBeat(3);
        r.reportError(300001, 100910, "s");
        // Twelve calls produce only ten broadcasts, so some calls after the error are not sent.
        r.reportSeekStart();
        r.reportEnd();
        r.reportPageView();
        r.reportPlayResult(300002, 0);
        shadowOf(Looper.getMainLooper()).idle();
        lbm.unregisterReceiver(receiver);

        assertEquals(10, sent.size());
        HashMap<String, String> pv = sent.get(0);
        // psuuid is 32 lowercase hex characters.
        assertTrue(pv.get("psuuid").matches("[0-9a-f]{32}"));
        // ct is 12 from a position of 12999 ms, counted in whole seconds and rounded down.
        assertEquals("12", pv.get("ct"));
        assertEquals("1", pv.get("vtp"));
        assertEquals("http1_", pv.get("prottp"));
        assertEquals("1", pv.get("s2"));
        assertEquals("hd", pv.get("s3"));
        assertEquals("none_v1", pv.get("ptp"));
        assertEquals("0_ref_0", pv.get("rdtp"));
        // url carries the params' cdnip, not the playing URL.
        assertEquals("1.2.3.4", pv.get("url"));
        // The heartbeat, the seventh broadcast, carries its index argument as idx.
        assertEquals("3", sent.get(6).get("idx"));
        HashMap<String, String> err = sent.get(7);
        assertEquals("201", err.get("et"));
        assertEquals("300001", err.get("sc"));
        assertEquals("100910", err.get("exr"));
        // dsc ends with on= set to the file name from the playing URL, with no query string.
        assertTrue(err.get("dsc"), err.get("dsc").endsWith("ipf=1&on=a.m3u8"));
        HashMap<String, String> end = sent.get(9);
        // The last broadcast builds endtp from the play result's codes.
        assertEquals("10_9_300002_0", end.get("endtp"));
        assertEquals(sent.get(8).get("psuuid"), end.get("psuuid"));
        // The last broadcast shares psuuid with the one before it but not with the first page
        // view, so the session id changes after the error.
        assertNotEquals(pv.get("psuuid"), end.get("psuuid"));
    }

    @Test
    public void systemBroadcastWithoutPlayerAndNothingForHome() {
        DataSource.reportMode = DataSource.SourceKind.BROADCAST;
        PlayerReporter r = new PlayerReporter(app, null);
        r.reportPageView();
        r.reportVideoView();
        r.reportEnd();
        // With system broadcasts and no facade, page view, video view and end each send one
        // broadcast.
        assertEquals(3, shadowOf(app).getBroadcastIntents().size());
        ReportParams home = params();
        home.videoType = ReportParams.VideoType.HOME;
        r.setReportParams(home);
        r.reportPageView();
        // A HOME video type suppresses the page view.
        assertEquals(3, shadowOf(app).getBroadcastIntents().size());
        new PlayerReporter(app, null).reportError(300001, 0, "s");
        // A fresh reporter with no params still sends its error.
        assertEquals(4, shadowOf(app).getBroadcastIntents().size());
    }

    @Test
    public void codesForErrorsTypesAndDecoding() {
        MgtvMediaPlayer mp = player();
        PlayerReporter r = new PlayerReporter(app, mp);
        ReportParams params = params();
        params.leaveTimeS = 4000;
        r.setReportParams(params);
        // Extra 300404 yields err_3_300404, while extra 100910 yields nothing.
        assertEquals("err_3_300404", r.buildErrorTime(300001, 300404));
        assertNull(r.buildErrorTime(300001, 100910));
        // URL format is 1 for the .m3u8 address and 2 once the playing URL is a local path.
        assertEquals("1", r.getUrlFormat());
        assertTrue(PlayerReporter.isRetryableError(1, 100911));
        assertFalse(PlayerReporter.isKnownErrorCode(1, 2));
        // 300003 maps to 201 before the first render and 203 after it. Code 1 with extra 2 maps to
        // 102.
        assertEquals("201", r.getErrorCode(mp, 300003, 0));
        mp.rendered = true;
        assertEquals("203", r.getErrorCode(mp, 300003, 0));
        assertEquals("102", r.getErrorCode(mp, 1, 2));
        // AUDIO maps to 50, and VOD on a local path maps to 3.
        assertEquals("50", r.getVideoTypeCode(ReportParams.VideoType.AUDIO));
        mp.playingUrl = "/sdcard/a.mp4";
        assertEquals("3", r.getVideoTypeCode(ReportParams.VideoType.VOD));
        assertEquals("2", r.getUrlFormat());
        mp.hardware = true;
        // Hardware decoding gives 1. Setting hw2SwType to its default value gives 3.
        assertEquals("1", r.getHwSwitchCode(mp));
        mp.hw2SwType = MgtvMediaPlayer.Hw2SwType.HW_2_SW_DEFAULT;
        assertEquals("3", r.getHwSwitchCode(mp));
    }

    @Test
    public void reportPosterPostsTheForm() throws Exception {
        MockWebServer server = new MockWebServer();
        // Four 204 responses: one for the direct send and three for the reporter's posts.
        for (int i = 0; i < 4; i++) {
            server.enqueue(new MockResponse().setResponseCode(204));
        }
        server.start();
        final int[] code = {0};
        final CountDownLatch done = new CountDownLatch(1);
        HashMap<String, String> form = new HashMap<>();
        form.put("vid", "a b&c");
        // onResponse is overridden to record the code and release the latch, which shows the
        // callback actually ran.
        ReportPoster.send(server.url("/p_sdk.php").toString(), form, new ResponseHandler(null) {
            @Override
            public void onResponse(int httpCode) {
                code[0] = httpCode;
                done.countDown();
            }
        });
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // The reporter's HTTP mode posts to the report address setting, with no "null" texts.
        DataSource.reportMode = DataSource.SourceKind.HTTP;
        DataSource.reportUrl = server.url("/p_sdk.php").toString();
        PlayerReporter r = new PlayerReporter(app, player());
        r.setReportParams(params());
        r.reportEnd();
        r.reportPageView();
        r.reportError(300001, 100910, "s");
        for (int i = 0; i < 3; i++) {
            String body = server.takeRequest(10, TimeUnit.SECONDS).getBody().readUtf8();
            // None of the three posts may contain "null", even though the params fill only vid,
            // cdnip and def.
            assertFalse(body, body.contains("null"));
        }
        server.shutdown();
        assertEquals("POST", request.getMethod());
        // The body is form-encoded: the space becomes + and & becomes %26.
        assertEquals("vid=a+b%26c", request.getBody().readUtf8());
        assertEquals(204, code[0]);
    }
}
