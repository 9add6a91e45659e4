/*
 * Drives PlayerController under Robolectric, with ShadowMediaPlayer behind the system player and
 * resetVideoPathToFfmpeg as the route onto the native player. Most tests attach recorders through
 * listened and run the main looper with idle so posted callbacks fire. They then compare the
 * ordered events list, or the options map the native player received. Helpers build surface
 * holders and source-control bundles, and RecordingShadow captures playback speed and data-source
 * size in the tests that install it through @Config.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaDataSource;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Bundle;
import android.os.Looper;

import com.hunantv.media.player.IMgtvRenderView;
import com.hunantv.media.player.MgtvMediaPlayer;
import com.hunantv.media.player.MgtvPlayerListener;
import com.hunantv.media.player.datasource.p2p.MGTVP2pDirectMediaDataSource;
import com.hunantv.media.player.libnative.ImgoMediaPlayerLib;
import com.hunantv.media.player.render.SurfaceRenderView;
import com.hunantv.media.player.render.TextureRenderView;
import com.hunantv.media.report.ReportParams;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class PlayerCoreTest {
    static final String URL = "http://h/a.m3u8";
    /**
     * Tests compare playUrl with this value to tell whether the controller chose the proxied
     * address or the direct URL.
     */
    static final String PROXY = "http://127.0.0.1/p.m3u8";

    Context ctx;
    /**
     * JUnit builds a new test object per method, so each test's string comparison sees only its
     * own callbacks, in the order they fired.
     */
    final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        // Every data source reports a 10000 ms duration and no preparation delay. That is why
        // getDuration returns 10000 and prepared arrives on the next idle.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(10000, 0));
    }

    /**
     * Runs every task already due on the main looper without moving the clock. Prepared, switch
     * and seek callbacks appear only after this runs.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Hooks every controller listener to append a short tag, with its arguments, to events. One
     * string comparison then checks both which callbacks fired and their order. Returns the same
     * controller so it can wrap a constructor call.
     */
    PlayerController listened(PlayerController pc) {
        pc.setPreparedListener(() -> events.add("prepared"));
        pc.setCompletionListener((w, e) -> events.add("completion"));
        pc.setSeekCompleteListener((w, e) -> events.add("seek"));
        pc.setErrorListener((w, e) -> events.add("error " + w + "," + e));
        pc.setInfoListener((w, e) -> events.add("info " + w + "," + e));
        pc.setVideoSizeListener((w, h) -> events.add("size " + w + "x" + h));
        pc.setSwitchSourceListener(new MgtvPlayerListener.OnSwitchSourceListener() {
            public void onSwitchStart(String path, int type, int looping) { events.add("switch " + path); }
            public void onSwitchEnd(String path, int type, int looping) { events.add("switched"); }
            public void onSwitchError(String path, int type, int looping) { events.add("switch error"); }
        });
        return pc;
    }

    @Test
    public void buildsPlayerOnceWithTagAndWrapper() {
        // Player type 2 with a log-tag bundle: the prefix wraps the tag, and the system player is
        // built with the controller's net-event and stream-info handlers.
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_LOG_TAG_KEY", "abc");
        PlayerController pc = new PlayerController(2, ctx, bundle);
        assertEquals("[abc][PlayerController]", pc.logPrefix());
        SystemMediaPlayer sys = (SystemMediaPlayer) pc.getPlayer();
        assertTrue(sys.onSourceNetHandledListener instanceof NetEventListener);
        assertTrue(sys.onStreamInfoListener instanceof PlayerInfoHandler);
        // A second initPlayer must keep the instance the constructor built.
        pc.initPlayer(ctx, true);
        assertTrue(pc.getPlayer() == sys);

        // With this constructor and true, type 2 puts a MediaPlayerWrapper in front and
        // getActivePlayer reaches the SystemMediaPlayer inside, while type 1 gets the bare
        // SystemMediaPlayer.
        PlayerController wrapped = new PlayerController(2, ctx, true, 0, null);
        assertTrue(wrapped.getPlayer() instanceof MediaPlayerWrapper);
        assertTrue(wrapped.getActivePlayer() instanceof SystemMediaPlayer);
        assertTrue(new PlayerController(1, ctx, true, 0, null).getPlayer() instanceof SystemMediaPlayer);
    }

    @Test
    public void playsUrlAndCallerHearsEvents() throws Exception {
        PlayerController pc = listened(new PlayerController(1, ctx));
        pc.setDataSource(URL);
        pc.prepare();
        idle();
        pc.start();
        assertTrue(pc.isPlaying());
        assertEquals(10000, pc.getDuration());
        // The seek lands at 4000 of 10000. Seven more seconds of clock time pass the end, so
        // completion follows seek.
        pc.seekToWithFlag(4000, true);
        idle();
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        ShadowMediaPlayer shadow = shadowOf(((SystemMediaPlayer) pc.getPlayer()).mediaPlayer);
        // Info and error are injected straight into the shadow and must reach the caller's
        // listeners with what and extra unchanged.
        shadow.invokeInfoListener(701, 3);
        shadow.invokeErrorListener(1, -1004);
        assertEquals("[prepared, seek, completion, info 701,3, error 1,-1004]", events.toString());
        // resetPlayer reports success and clears playUrl.
        assertTrue(pc.resetPlayer());
        assertNull(pc.playUrl);
        pc.release();
    }

    @Test
    public void configBecomesNativeOptions() throws Exception {
        PlayerController pc = new PlayerController(2, ctx);
        // Each set*Config key surfaces under its own option name once the native player opens.
        pc.setIntConfig(201507061, 3000);
        pc.setIntConfig(2016010202, 8);
        pc.setIntConfig(2017061201, 5);
        pc.setIntConfig(2016081801, 1);
        pc.setStringConfig(2018042501, "t");
        pc.setDataSourceWithType(URL, 3);
        nativePlayer(pc, URL);
        java.util.Map<String, Object> o = pc.ffmpegPlayer.options;
        // The int 3000 arrives as the string "3000000", 1000 times larger, while the other values
        // arrive as longs. For example, 8 becomes 8 × 1048576 = 8388608.
        assertEquals("3000000", o.get("1:open_timeout"));
        assertEquals(8388608L, o.get("4:max-buffer-size"));
        assertEquals(1L, o.get("1:addrinfo_type"));
        assertEquals(1L, o.get("4:speed-play-mode"));
        assertEquals("t", o.get("4:log_thread_name"));
        assertEquals(URL, o.get("1:imgoplayer-url"));
        assertEquals(3L, o.get("4:video-source-type"));
        // After opening through resetVideoPathToFfmpeg, mediacodec is 0. resetVideoPath with last
        // argument 2 then sets it to 1 in the same map read before the reset.
        assertEquals(0L, o.get("4:mediacodec"));
        assertEquals(842225234L, o.get("4:overlay-format"));
        // The user agent given to the native player is the one the controller reports.
        assertEquals(o.get("1:user_agent"), pc.getUserAgent());
        assertTrue(pc.resetVideoPath(URL, 1, 2, 2));
        assertEquals(1L, o.get("4:mediacodec"));
    }

    @Test
    public void choosesSourceAndReportsIt() throws Exception {
        ReportParams rp = new ReportParams();
        PlayerController pc = new PlayerController(1, ctx);
        pc.setReportParams(rp);
        pc.setP2pType(1);
        // With p2p type 1 and a proxy address, the system player plays the proxy and the report
        // records 2.
        pc.setP2pDataSource(URL, null, PROXY, 0);
        assertEquals(PROXY, pc.playUrl);
        assertEquals(2, rp.getP2ps());

        pc.resetPlayer();
        // The text before the first colon selects the RTMP data source, which keeps only the
        // address after it. This source also sets the report's p2p value back to 0.
        pc.setDataSource("ImgoRtmpIMediaDataSource:rtmp://h/live");
        assertEquals("rtmp://h/live", pc.rtmpDataSource.getUrl());
        assertEquals(0, rp.getP2ps());

        PlayerController nat = nativePlayer(new PlayerController(1, ctx), URL);
        nat.setReportParams(rp);
        nat.resetPlayer();
        nat.setP2pType(2);
        // On the native player with p2p type 2, a supplier returning null gives report value 3 and
        // data source type 0.
        nat.setP2pDataSource(URL, () -> null, null, 0);
        assertEquals(3, rp.getP2ps());
        assertEquals(0, nat.getDataSourceType());

        nat.resetPlayer();
        nat.setP2pType(2);
        // A supplier returning an object makes the main data source an
        // MGTVP2pDirectMediaDataSource and gives report value 1.
        nat.setP2pDataSource(URL, Object::new, null, 0);
        assertTrue(nat.getMainDataSource() instanceof MGTVP2pDirectMediaDataSource);
        assertEquals(1, rp.getP2ps());
    }

    @Test
    public void switchesAndLoopsSource() throws Exception {
        PlayerController pc = listened(new PlayerController(1, ctx));
        // p2p type 1 with a proxy switches to the proxy and sets the switch p2p type to 2.
        // switchVideoSourceNative sets it back to 0.
        pc.switchVideoSource(1, URL, null, PROXY, 0, 0, 0);
        assertEquals(2, pc.getSwitchP2pType());
        idle();
        assertTrue(pc.sourceSwitched);
        pc.switchVideoSourceNative(URL, 0, 0, 0);
        assertEquals(0, pc.getSwitchP2pType());
        idle();
        // loopSwitchSource returns 0, plays the proxy, and leaves the controller in loop-switching
        // mode.
        assertEquals(0, pc.loopSwitchSource(1, URL, null, PROXY, 0, 0));
        assertEquals(PROXY, pc.playUrl);
        assertTrue(pc.isLoopSwitching());
        idle();
        // Each switch yields start with its path, then end, then a fresh prepared, and no switch
        // emits an error.
        assertEquals("[switch " + PROXY + ", switched, prepared, switch " + URL + ", switched, prepared, switch " + PROXY
                + ", switched, prepared]", events.toString());
    }

    // Records what reaches android.media.MediaPlayer: its speed, and the size its data source reads.
    @Implements(MediaPlayer.class)
    public static class RecordingShadow extends ShadowMediaPlayer {
        float speed;
        long size;

        /**
         * Keeps only the speed and does not call super, so the test can read back exactly what the
         * controller last applied.
         */
        @Implementation
        protected void setPlaybackParams(PlaybackParams params) {
            speed = params.getSpeed();
        }

        @Implementation
        protected void setDataSource(MediaDataSource source) throws IOException {
            // The size is read before the source is handed on, so it is the value the player sees
            // when it first receives the source.
            size = source.getSize();
            super.setDataSource(source);
        }
    }

    @Test
    @Config(shadows = RecordingShadow.class)
    public void switchKeepsPlayingAtItsSpeed() throws Exception {
        PlayerController pc = listened(new PlayerController(1, ctx));
        pc.setDataSource(URL);
        pc.prepare();
        idle();
        pc.start();
        pc.setPlaybackSpeed(2.0f);
        RecordingShadow shadow = Shadow.extract(((SystemMediaPlayer) pc.getPlayer()).mediaPlayer);
        assertEquals(2.0f, shadow.speed, 0);
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        // The switch comes after 800 ms of clock time at 2x speed.
        pc.switchVideoSourceNative(PROXY, 0, 0, 0);
        // Cleared after the switch call but before idle. Only work done while the new source
        // prepares can set it back to 2.0.
        shadow.speed = 0;
        idle();
        assertTrue(pc.isPlaying());
        // The new source resumes at 800, with a seek after its prepared, and keeps playing at the
        // earlier speed.
        assertEquals(800, pc.getCurrentPosition());
        assertEquals(2.0f, shadow.speed, 0);
        assertEquals("[prepared, switch " + PROXY + ", switched, prepared, seek]", events.toString());
    }

    @Test
    @Config(shadows = RecordingShadow.class)
    public void playsFileUrlOnNativePlayer() throws Exception {
        File wav = File.createTempFile("one", ".wav");
        Files.write(wav.toPath(), new byte[44]);
        PlayerController pc = new PlayerController(1, ctx);
        pc.localFileAllowed = true;
        nativePlayer(pc, "file://" + wav.getPath());
        // The native player's own MediaPlayer must receive a data source whose size matches the
        // file.
        assertEquals(44, ((RecordingShadow) Shadow.extract(pc.ffmpegPlayer.mediaPlayer)).size);
    }

    @Test
    public void nativeExtrasOnlyOnNativePlayer() throws Exception {
        PlayerController pc = new PlayerController(1, ctx);
        // These calls are ignored before the native player exists: loading still runs, nothing
        // records, and fps reads -1.
        pc.pauseLoadData();
        pc.startRecordVideo("/r.mp4");
        assertTrue(pc.isLoadDataRunning());
        assertFalse(pc.isVideoRecording());
        assertEquals(-1, pc.getOutputFps(), 0);
        nativePlayer(pc, URL);
        // On the native player the same calls take effect, fps reads 0, and resumeLoadData
        // restarts loading.
        pc.pauseLoadData();
        pc.startRecordVideo("/r.mp4");
        assertFalse(pc.isLoadDataRunning());
        assertTrue(pc.isVideoRecording());
        assertEquals(0, pc.getOutputFps(), 0);
        pc.resumeLoadData();
        assertTrue(pc.isLoadDataRunning());
        assertEquals(0, PlayerController.nativeCrashTestStatic());
    }

    @Test
    public void snapshotFollowsPlayerAndView() {
        PlayerController pc = listened(new PlayerController(1, ctx));
        ((SystemMediaPlayer) pc.getPlayer()).onVideoSizeChangedListener.onVideoSizeChanged(null, 1280, 720, 1, 1);
        assertEquals("[size 1280x720]", events.toString());
        // Snapshots depend on the render view. With no holder they are unsupported and getSnapshot
        // returns null, while a TextureRenderView makes them supported.
        assertFalse(pc.isSnapshotSupported());
        assertNull(pc.getSnapshot(-1, -1));
        TextureRenderView view = new TextureRenderView(ctx);
        pc.setRenderSurfaceHolder(holder(view));
        assertTrue(pc.isSnapshotSupported());
        // getRenderViewType maps texture to 2, surface to 1 and null to 0.
        assertEquals(2, pc.getRenderViewType(view));
        assertEquals(1, pc.getRenderViewType(new SurfaceRenderView(ctx)));
        assertEquals(0, pc.getRenderViewType(null));
    }

    // The decoder fallback is the controller's way to the native player.
    static PlayerController nativePlayer(PlayerController pc, String path) {
        // A holder with no render view is set before the reset. The helper fails the test unless
        // resetVideoPathToFfmpeg returns true.
        pc.setRenderSurfaceHolder(holder(null));
        assertTrue(pc.resetVideoPathToFfmpeg(path, 1, 2));
        return pc;
    }

    /**
     * Minimal surface holder whose bind does nothing and which returns the given view, possibly
     * null.
     */
    static IMgtvRenderView.ISurfaceHolder holder(IMgtvRenderView view) {
        return new IMgtvRenderView.ISurfaceHolder() {
            public void bindToMediaPlayer(PlayerController player) { }
            public IMgtvRenderView getRenderView() { return view; }
        };
    }

    @Test
    public void fallsBackToSoftwareDecoding() throws Exception {
        PlayerController pc = listened(new PlayerController(2, ctx));
        pc.setDataSource(URL);
        pc.prepare();
        idle();
        pc.start();
        // resetVideoPath with last argument 1 leaves player type 1.
        assertTrue(pc.resetVideoPath(URL, 1, 2, 1));
        idle();
        assertEquals(1, pc.getPlayerType());
        pc.setRenderSurfaceHolder(holder(null));
        // resetVideoPathToFfmpeg installs ImgoMediaPlayerLib. Each of these resets emits info
        // 5,503 before its new prepared.
        assertTrue(pc.resetVideoPathToFfmpeg(URL, 1, 2));
        assertTrue(pc.getPlayer() instanceof ImgoMediaPlayerLib);
        idle();
        // With no player left, resetVideoPathSoftware still returns true, but the error listener
        // gets 1,2.
        pc.player = null;
        assertTrue(pc.resetVideoPathSoftware(URL, 1, 2));
        assertEquals("[prepared, info 5,503, prepared, info 5,503, prepared, error 1,2]", events.toString());
    }

    @Test
    public void netCtrlDecidesRetry() {
        PlayerController pc = new PlayerController(1, ctx);
        MediaPlayerApi.OnSourceNetHandledListener net = pc.sourceNetHandler;
        // With timeoutAfterFrameDisabled set, error 300001 is retried at retry counter 1 but not
        // at 2. The retry stores the URL without its prefix, along with the bundle's io type.
        pc.timeoutAfterFrameDisabled = true;
        assertTrue(net.onSourceNetCtrl(null, 131075, open(300001, 1)));
        assertEquals("http://h/s.ts", pc.sourceUrl);
        assertEquals(3, pc.ioType);
        assertFalse(net.onSourceNetCtrl(null, 131075, open(300001, 2)));
        // 300404 is not retried, 300005 is retried even at counter 9, and error 0 is not retried.
        assertFalse(net.onSourceNetCtrl(null, 131075, open(300404, 0)));
        assertTrue(net.onSourceNetCtrl(null, 131075, open(300005, 9)));
        assertFalse(net.onSourceNetCtrl(null, 131075, open(0, 0)));
        pc.timeoutAfterFrameDisabled = false;
        // With the flag off, 300001 is not retried at counter 0.
        assertFalse(net.onSourceNetCtrl(null, 131075, open(300001, 0)));
        pc.setSourceNetHandledListener(new MgtvPlayerListener.OnSourceNetHandledListener() {
            public boolean onSourceNetCtrl(int what, Bundle args) { return true; }
            public void onSourceNetEvent(int what, Bundle args) { events.add("event " + what); }
        });
        // Once a caller listener is set, its answer wins, so the 300404 case now returns true.
        assertTrue(net.onSourceNetCtrl(null, 131075, open(300404, 9)));
    }

    /**
     * Builds a source-control bundle: error code, a URL carrying a prefix before the real address,
     * retry count and io type 3.
     */
    static Bundle open(int error, int retry) {
        Bundle b = new Bundle();
        b.putInt("error_code", error);
        b.putString("url", "imgohls:http://h/s.ts");
        b.putInt("retry_counter", retry);
        b.putInt("io_type", 3);
        return b;
    }

    @Test
    public void netEventsRecordTimings() {
        PlayerController pc = new PlayerController(1, ctx);
        MgtvMediaPlayer mgtv = new MgtvMediaPlayer();
        // The MgtvMediaPlayer facade is attached so events routed to its listeners have a target.
        mgtv.setImgoMediaPlayer(pc);
        mgtv.setOnAVPlayListener(paused -> events.add("paused " + paused));
        MediaPlayerApi.OnSourceNetHandledListener net = pc.sourceNetHandler;
        Bundle b = new Bundle();
        b.putInt("host_dns_time", 120);
        b.putInt("host_dns_type", 2);
        net.onSourceNetEvent(null, 78338, b);
        b.putInt("host_dns_time", 50);
        b.putInt("host_dns_type", 1);
        // DNS timing keeps the maximum: 120 ms with type 2 survives a later 50 ms with type 1.
        net.onSourceNetEvent(null, 78338, b);
        assertEquals(120, pc.getMaxDnsMs());
        assertEquals(2, pc.getMaxDnsType());
        b.putLong("time_consume", 1);
        net.onSourceNetEvent(null, 22, b);
        b.putLong("time_consume", 35000);
        net.onSourceNetEvent(null, 19, b);
        // Event 19 with 35000 ms sets findStreamInfoTime, and event 1 records the current URL.
        assertEquals(35000, pc.findStreamInfoTime);
        b.putString("http_url", URL);
        net.onSourceNetEvent(null, 1, b);
        assertEquals(URL, pc.getCurrentUrl());
        // Across these events, exactly one "paused true" reaches the facade's AV play listener.
        assertEquals("[paused true]", events.toString());
    }

    @Test
    public void streamInfoUpdatesAndWarns() {
        PlayerController pc = listened(new PlayerController(1, ctx));
        pc.setWarningListener((what, extra, info, data) -> events.add("warn " + what + " " + extra + " " + info));
        MgtvMediaPlayer mgtv = new MgtvMediaPlayer();
        mgtv.setImgoMediaPlayer(pc);
        mgtv.setOnFrameListener(clock -> events.add("clock " + clock.ptsMs));
        mgtv.setVideoFrameClockNotifyMs(100);
        MediaPlayerApi.OnStreamInfoListener info = pc.streamInfoHandler;
        Bundle b = new Bundle();
        b.putString("codec_name", "h264");
        info.onStreamInfo(null, 32, b);
        // Event 32 hands the codec name to the facade as the current video decoder.
        assertEquals("h264", mgtv.getCurrentVideoDecoderName());
        b.putString("seg_size_info", "4/a/b/c/seg.ts");
        info.onStreamInfo(null, 48, b);
        // Only the last path segment of seg_size_info is kept.
        assertEquals("seg.ts", pc.lastSegInfoErrFileName);
        b.putString("dns_abort_time", "12500");
        // A dns_abort_time of 12500 yields warning 800102 with extra 2, and the cost and a null
        // URL in the info text.
        info.onStreamInfo(null, 49, b);
        pc.retryCounter = 1;
        // With retryCounter 1, event 64 yields a second warning, 800105.
        info.onStreamInfo(null, 64, b);
        b.putInt("update_dl_bytes", 512);
        // 512 downloaded bytes reach the info listener as 8,512.
        info.onStreamInfo(null, 74244, b);
        b.putString("vfame_coming_info", "100-200-300");
        // The middle field of the frame info, 200, reaches the frame listener as ptsMs.
        info.onStreamInfo(null, 80, b);
        info.onStreamInfo(null, 80, null);
        // After the null-bundle call, the notify interval reads -1.
        assertEquals(-1, mgtv.getVideoFrameClockNotifyMs());
        assertEquals("[warn 800102 2 cost:12500,url:null, warn 800105 00 , info 8,512, clock 200]", events.toString());
    }

    @Test
    public void bufferingTimeoutStopsOnlyForListener() throws Exception {
        PlayerController pc = new PlayerController(1, ctx);
        pc.setBufferingTimeoutListener(null);
        SystemMediaPlayer sys = (SystemMediaPlayer) pc.getPlayer();
        // With a null listener, the system player's buffering-timeout callback returns true.
        assertTrue(sys.onBufferingTimeoutListener.onBufferingTimeout(sys, 1, 2));
        pc.setDataSource(URL);
        pc.prepare();
        idle();
        pc.start();
        pc.setBufferingTimeoutListener((what, extra) -> false);
        // A listener returning false during playback makes the callback return false and stops
        // playback.
        assertFalse(sys.onBufferingTimeoutListener.onBufferingTimeout(sys, 1, 2));
        assertFalse(pc.isPlaying());
    }
}
