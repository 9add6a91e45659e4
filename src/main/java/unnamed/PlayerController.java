/*
 * Wraps a media player behind one control surface that stores playback configuration, turns it
 * into native player options, picks the data source for each URL and relays player callbacks.
 * Callers set integer or string configuration first. setDataSource then pushes the stored fields
 * to ffmpegPlayer, when one exists, and binds an RTMP, local-file, P2P direct or plain URL source
 * to the active player; prepare and start follow. Listener adapters are built with this controller
 * and report back into its fields. The reset methods tear state down and re-prepare the same URL
 * on another decoder type, reattaching listeners and display.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.hunantv.media.p2p.IP2pTask;
import com.hunantv.media.p2p.P2pMgr;
import com.hunantv.media.player.IMgtvRenderView;
import com.hunantv.media.player.MgtvMediaPlayer;
import com.hunantv.media.player.MgtvPlayerListener;
import com.hunantv.media.player.datasource.p2p.MGTVP2pDirectMediaDataSource;
import com.hunantv.media.player.helper.BuildHelper;
import com.hunantv.media.player.helper.MediaCodecHelp;
import com.hunantv.media.player.libnative.IMGTVMediaDataSource;
import com.hunantv.media.player.libnative.ImgoMediaPlayerHelp;
import com.hunantv.media.player.libnative.ImgoMediaPlayerLib;
import com.hunantv.media.player.render.SurfaceRenderView;
import com.hunantv.media.player.render.TextureRenderView;
import com.hunantv.media.player.utils.PreferencesUtil;
import com.hunantv.media.player.utils.StringUtil;
import com.hunantv.media.player.utils.UrlUtil;
import com.hunantv.media.report.ReportParams;

import java.io.IOException;
import java.security.InvalidParameterException;

public class PlayerController {
    /**
     * Log tag used where logPrefix is not, as in the flush blacklist message inside setDataSource.
     */
    public static final String TAG = "JC";

    /**
     * Delegates with a null bundle, so initLogTag leaves logTag at its empty default.
     */
    public PlayerController(int type, Context context) {
        this(type, context, null);
    }

    /**
     * P2P path set by setP2pDataSource and loopSwitchSource; setDataSource checks it, not its own
     * path argument, for m3u8 before choosing the P2P direct source. clearSourceState sets it back
     * to null.
     */
    public String p2pPath;
    /**
     * Default agent string; for player types 1 and 2, setDataSource replaces it with
     * logVersion.buildUserAgent before sending it as the user_agent option.
     */
    public String userAgent = "ImgoMediaPlayer for Android 3.7.7 20200211";

    /**
     * Timeout strings sent as the open_timeout and timeout options. setIntConfig stores a
     * millisecond argument times 1000, so 5000 gives "5000000", the same as this default. The P2P
     * paths also convert both with TimeUtil.toMicros.
     */
    public String connectTimeout = "5000000";
    public String dataTimeout = "10000000";
    /**
     * Read by adapters through getMaxReconnectCount; setIntConfig 201507063 replaces it.
     */
    public long reconnectCount = 2;
    /**
     * Buffer limits that setDataSource sends only when above 0, so the 0 defaults send no option
     * at all.
     */
    public long maxBufferTime = 0;
    public long maxBufferSize = 0;
    public long maxBufferingTimeout = 0;

    /**
     * Probes the native library: returns getTinkerNumber's value, -1 when the native method cannot
     * be linked, -2 for any Exception and -3 for any other Throwable. UnsatisfiedLinkError is an
     * Error rather than an Exception, so it must be caught before the Throwable clause to keep its
     * own code.
     */
    public static int nativeCrashTestStatic() {
        try {
            return ImgoMediaPlayerLib.getTinkerNumber();
        } catch (UnsatisfiedLinkError e) {
            return -1;
        } catch (Exception e) {
            return -2;
        } catch (Throwable e) {
            return -3;
        }
    }

    /**
     * Native player used for setOption calls. It is null at construction and
     * resetVideoPathToFfmpeg creates one when needed. While it is null, setDataSource skips the
     * whole option block and setSourceOption does nothing.
     */
    public ImgoMediaPlayerLib ffmpegPlayer = null;

    /**
     * The player every control call goes to. initPlayer sets it to a SystemMediaPlayer, wrapped
     * for most types, and resetVideoPathToFfmpeg may replace it with ffmpegPlayer. Native-only
     * features go through getActivePlayer instead so that a proxy's target is reached.
     */
    public MediaPlayerApi player = null;

    /**
     * Decoder type: 0 makes isSystemPlayer true and skips the native option block, 1 and 2 run it,
     * and 2 adds the mediacodec options. setDataSource downgrades 2 to 1 below API 16, and both
     * reset paths overwrite it.
     */
    public int playerType = 1;
    public int videoRenderType = 0;    // default native_window
    public int audioRenderType = 0;    // default audio_track
    /**
     * When true, setDataSource sends video-disable just as it does for an mp3 or amr path.
     */
    public boolean audioOnly = false;
    /**
     * Sent as mediacodec-reconfig-keyframe 1 only when true; false sends nothing.
     */
    public boolean reconfigSurface = false;

    public boolean seekWithinSegment = false;
    public boolean customProtocolDisabled = false;
    public boolean noTimeAdjust = false;
    /**
     * Defaults to true, so enable-timeout-before-frame is sent as 0 unless setIntConfig 2016060201
     * receives a value other than 1.
     */
    public boolean timeoutBeforeFrameDisabled = true;

    public boolean timeoutAfterFrameDisabled = false;
    /**
     * Defaults to true. Together with customProtocolDisabled it decides whether the URL and stream
     * type options are sent, and it gates the keep-alive and ds_http_dns options.
     */
    public boolean imgoHlsDataSource = true;
    public boolean speedPlayMode = false;
    public boolean keepAlive = false; //default keep-alive off

    public boolean accurateSeek = false;
    /**
     * Sent on every native option block as max-key-frame-interval, regardless of accurateSeek.
     */
    public int keyFrameInterval = 1000;
    /**
     * setIntConfig accepts only 0, 1 or 2 here; other values leave the previous family, 1 by
     * default.
     */
    public int addrinfoFamily = 1;
    /**
     * Sent as start-on-prepared, but an imgolivehook: path resends that option as 1 later in the
     * same block.
     */
    public int preparedStartMode = 0;

    public String addrinfoTimeout = "0";
    public boolean seekForceKeyFrame = false;
    public int dnsCacheEnable = 0;
    public String dnsCacheTimeout = "-1";
    public int dnsCacheClear = 0;
    public int dnsAsyncEnable = 0;

    public boolean reserved = false;
    public int liveStartIndex = 0;
    public int playerMode = 0;
    public int loopMode = 0;
    public int prepareStartPos = 0; //default from 0ms
    public int videoStartTime = -1; //default -1
    /**
     * Set by setNoSeekSource; it selects the category 1 start options only while videoStartTime is
     * 0 or more.
     */
    public boolean useVideoStartTime = false;

    public SurfaceHolder surfaceHolder = null;
    public IMgtvRenderView.ISurfaceHolder renderSurfaceHolder = null;
    public Context context = null;
    /**
     * Position values that resetState zeroes together with the prepare timing.
     */
    public long positionD = 0;
    public long positionB = 0;
    /**
     * Wall-clock milliseconds when preparing began. setDataSource stamps it only while it is 0, so
     * a retry keeps the first stamp; stop, resetState and both reset paths zero it, and
     * loopSwitchSource restamps it every time.
     */
    public long prepareStartTime = 0;
    public long positionC = 0;

    /**
     * Sent as skip_loop_filter, skip_frame and framedrop at the top of every native option block;
     * for playerType 1 an imgolivehook: path resends skip_frame as 8.
     */
    public int loopFilterSkip = 48;
    public int skipFrameType = 0;
    public int frameDropNum = 8;
    public long seekStartPos = 0;     //default from 0ms
    /**
     * Sent as skip_ts_num only when above 0.
     */
    public int skipTsNum = 0;
    public boolean autoRotate = false;
    public String logThreadName = "playerdev";
    public boolean forceHwDecoder = false;
    public boolean muxingEnabled = false;
    /**
     * 1 or 2 select a backup mode and any other setIntConfig value becomes 0; hasCacheSource
     * reports true for any value above 0.
     */
    public int keyFrameBackupMode = 1;
    public boolean skipTsErrorCompleted = false;
    public int md5CheckType = 0; //default 0, no check
    public boolean mgtvMediaCodec = false; //default 0, no support mgtvmediacodec async decode
    public boolean mgtvCodecFlushCheck = false;
    public boolean codecFlushRecreate = false;
    public boolean hdjMode = false;
    public boolean hdjUrlIsLast = false;

    /**
     * Load timings where -1 means not recorded; resetState returns all six of these values to -1.
     */
    public long httpResponseTime = -1;
    public long tcpConnectTime = -1;
    public long firstBufferTime = -1;
    public long timeD = -1;
    public long timeE = -1;
    public long maxDnsMs = -1;

    public int maxDnsType = -1;
    public String sourceUrl = null;
    public int ioType = 0;
    public int httpConnectError = 0;
    /**
     * Reconnect counter kept through getRetryCount and setRetryCounter, separate from retryCount,
     * which releaseState clears.
     */
    public long retryCounter = 0;
    public boolean cacheEnabled = false;
    public boolean timeoutState = false;
    public boolean playingState = false;
    /**
     * Tracks whether native loading runs. pauseLoadData and resumeLoadData flip it only when the
     * active player is native, and resetState and clearSourceState set it back to true.
     */
    public boolean loadDataRunning = true;
    /**
     * Returned by getHandleType; resetState zeroes it.
     */
    public int tcpSpeedSample = 0;

    /**
     * Host package names compared with String.equals, so a subpackage or a longer name does not
     * match.
     */
    public String[] knownPackages = {
            "com.hunantv.imgo.activity",
            "com.mgtv",
            "com.hunantv.imgo.activity.inter",
            "com.starcor.hunan",
            "com.starcor.mango",
            "com.hunantv.market",
            "com.hunantv.playertest",
            "com.starcor.hunan.test",
            "com.mgtv.downloader",
            "com.hunantv.imgo.player.demo",
            "com.hunantv.mgtv.mgtvplayer",
            "com.mgmi.adsdk",
            "com.mgtv.noah",
            "com.hunantv.imgo.player.core.test"
    };

    /**
     * Cleared by setDataSource, loopSwitchSource and releaseState; while true, resetVideoPath
     * saves the current position into switchedPosition before resetting.
     */
    public boolean sourceSwitched = false;
    public int switchedPosition = 0;
    public PlayerReporter switchHandler;
    /**
     * Lets file: and absolute paths use FileMediaDataSource on a native player; when false such
     * paths take the plain URL route.
     */
    public boolean localFileAllowed = false;
    //0-native、1-proxy、2-p2pdirect
    public int dataSourceType = 0;
    /**
     * -1 until setDataSourceWithType or setP2pDataSource sets it; sent as video-source-type and
     * handed to file and P2P sources. clearSourceState returns it to -1.
     */
    public int streamType = -1;
    public IP2pTask p2pTask = null;
    public String proxyPath = null;
    public String playUrl = null;
    /**
     * Report code of the last switch: getP2pTypeCode of the switch type, or 3 when a P2P switch
     * found no live task. clearSwitchState resets it to 0.
     */
    public int switchP2pType = 0;
    public IP2pTask switchP2pTask = null;

    public String loopPlayUrl = null;
    public String loopProxyUrl = null;
    public PlayerReporter loopSourceHandler;
    public boolean dnsModeEnabled = false;
    public DnsConfig.DnsMode dnsMode = DnsConfig.DnsMode.NORMAL;
    /**
     * Volatile so a value written by the synchronized loopSwitchSource is visible to readers that
     * take no lock.
     */
    public volatile int loopPlayerType = -1;

    /**
     * Written through setPrepareFlag and cleared by releaseState.
     */
    public boolean prepared = false;
    public int retryCount;
    public boolean seekPending = false;
    /**
     * Set through setVideoWidth and setVideoHeight, not read from the player. getSnapshot uses
     * them for -1 sizes and as upper bounds, and a 0 value disables snapshots.
     */
    public int videoWidth = 0;
    public int videoHeight = 0;

    /**
     * Adapter created once per controller and reused: initPlayer, attachListeners and the setters
     * hand this same instance to whichever player is current.
     */
    public MediaPlayerApi.OnErrorListener errorHandler = new PlayerErrorListener(this);

    public MediaPlayerApi.OnInfoListener infoHandler = new PlayerInfoListener(this);

    public MediaPlayerApi.OnInfoStringListener infoStringHandler = new PlayerInfoStringListener(this);

    /**
     * Set by loopSwitchSource and cleared by resetState; volatile so isLoopSwitching sees the
     * latest write without locking.
     */
    public volatile boolean loopSwitching = false;

    public MediaPlayerApi.OnLoopSwitchSourceListener loopSwitchHandler = new PlayerLoopSwitchListener(this);

    public MediaPlayerApi.OnStreamInfoListener streamInfoHandler = new PlayerInfoHandler(this);

    public MediaPlayerApi.OnSourceNetHandledListener sourceNetHandler = new NetEventListener(this);

    public MgtvPlayerListener.OnWarningListener warningListener;
    /**
     * Last speed requested through setPlaybackSpeed; resetVideoPath reapplies it after resetting
     * the player.
     */
    public float playbackSpeed = 1.0f;
    /**
     * Options given to the constructors; initLogTag reads the log tag from it and
     * resetVideoPathToFfmpeg hands it to a new ImgoMediaPlayerLib.
     */
    @Nullable
    public Bundle startBundle;

    @Nullable
    public String logTag = "";

    /**
     * Reads the tag stored under BUNDLE_KEY_LOG_TAG_KEY. Bundle.getString returns null for a
     * missing key, so a bundle without it turns logTag into null and logPrefix then prints
     * "[null]".
     */
    public final void initLogTag() {
        Bundle bundle = startBundle;
        if (bundle != null) {
            logTag = bundle.getString("BUNDLE_KEY_LOG_TAG_KEY");
        }
    }

    /**
     * For logTag "main" this yields "[main][PlayerController]".
     */
    public final String logPrefix() {
        return "[" + logTag + "][" + PlayerController.class.getSimpleName() + "]";
    }

    /**
     * Clears per-playback state and resets the player. The order matters: fields before
     * player.reset() are cleared even when reset throws, while the URLs, timing values and
     * loopSwitching after it keep their old values. resetPlayer and resetVideoPath catch errors
     * thrown from here.
     */
    public final void resetState() {
        prepareStartTime = 0;
        positionD = 0;
        positionB = 0;
        tcpDownloadSpeed = 0;
        sourceUrl = null;
        ioType = 0;
        httpConnectError = 0;
        retryCounter = 0;
        cacheEnabled = false;
        timeoutState = false;
        loadDataRunning = true;
        tcpSpeedSample = 0;
        player.reset();
        currentUrl = null;
        backupUrl = null;
        httpResponseTime = -1;
        tcpConnectTime = -1;
        firstBufferTime = -1;
        timeD = -1;
        timeE = -1;
        maxDnsMs = -1;
        maxDnsType = -1;
        sourceUrlOverride = null;
        lastUrl = null;
        loopSwitching = false;
    }

    /**
     * Clears session-level state without touching the player: switch flag, retry and prepare
     * state, start positions and session id, then the source fields through clearSourceState.
     * release, resetPlayer and finalize call it.
     */
    public final void releaseState() {
        sourceSwitched = false;
        retryCount = 0;
        prepared = false;
        // Start positions go back to defaults, so a new session must set them again through
        // setIntConfig before setDataSource.
        prepareStartPos = 0;
        seekStartPos = 0;
        videoStartTime = -1;
        seekPending = false;
        sessionId = null;
        clearSourceState();
    }

    /**
     * Drops the P2P task, paths and play URL, marks loading as running, then clears switch state
     * and the data source.
     */
    public final void clearSourceState() {
        streamType = -1;
        p2pTask = null;
        playUrl = null;
        p2pPath = null;
        proxyPath = null;
        switchP2pTask = null;
        loadDataRunning = true;

        clearSwitchState();
        clearDataSource();
        reserved = false;
    }

    /**
     * Data source bound to the native player for local files, P2P direct play and loop switches;
     * getMainDataSource exposes it.
     */
    public IMGTVMediaDataSource mainDataSource;

    public final void clearDataSource() {
    }

    /**
     * Built by switchVideoSource for a P2P switch and handed to the native switch call.
     */
    public IMGTVMediaDataSource switchDataSource;

    public final void clearSwitchState() {
        switchP2pType = 0;
        switchP2pTask = null;
    }

    /**
     * URL fields cleared by resetState; adapters write currentUrl through setDataSourcePath.
     */
    public String sourceUrlOverride; 
    public String currentUrl;
    public String backupUrl;
    public String bufferUrl;
    public String lastUrl;
    /**
     * Created in initPlayer; setDataSource reads the codec support keys from it and treats a
     * missing key as supported, since each read defaults to true.
     */
    public PreferencesUtil preferences;
    public LogVersion logVersion;

    /**
     * Owner set through setMgtvPlayer; resetVideoPath reads its frame-clock interval when it is
     * set.
     */
    public MgtvMediaPlayer mgtvPlayer; 
    /**
     * Created on the first ImgoRtmpIMediaDataSource: path and reused for later ones.
     */
    public RtmpDataSource rtmpDataSource;

    /**
     * Caller listeners. Each setter stores one here and registers an adapter on player, and
     * attachListeners re-registers the non-null ones on a replacement player.
     */
    public MgtvPlayerListener.OnPreparedListener preparedListener;
    public MgtvPlayerListener.OnInfoListener infoListener;
    public MgtvPlayerListener.OnInfoStringListener infoStringListener;
    public MgtvPlayerListener.OnBufferingUpdateListener bufferingUpdateListener;
    public MgtvPlayerListener.OnVideoSizeChangedListener videoSizeListener;
    public MgtvPlayerListener.OnSeekCompleteListener seekCompleteListener;
    public MgtvPlayerListener.OnCompletionListener completionListener;
    public MgtvPlayerListener.OnErrorListener errorListener;
    public MgtvPlayerListener.OnBufferingTimeoutListener bufferingTimeoutListener;
    public MgtvPlayerListener.OnSwitchSourceListener switchSourceListener;
    public MgtvPlayerListener.OnRecordVideoListener recordVideoListener;
    public MgtvPlayerListener.OnSourceNetHandledListener sourceNetHandledListener;

    /**
     * Byte counts sent as the imgoasync capacities only when above 0; setIntConfig multiplies its
     * argument by 1024, so 512 gives 524288.
     */
    public int bufferBackwardSize;
    public int bufferForwardSize;

    /**
     * Stores context, type and bundle before initPlayer, which needs the bundle for the log tag
     * and the context for preferences and the package name.
     */
    public PlayerController(int type, Context context, Bundle bundle) throws UnsatisfiedLinkError, SecurityException,
            NullPointerException {
        this.context = context;
        playerType = type;
        startBundle = bundle;
        initPlayer(context, false);
    }

    /**
     * Like the constructor above, but also sets playerMode and lets the caller ask for a wrapped
     * player; initPlayer still skips the wrapper for playerType 1.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public PlayerController(int type, Context context, boolean wrapPlayer, int playerMode,
                            Bundle bundle) throws UnsatisfiedLinkError, SecurityException, NullPointerException {
        this.context = context;
        playerType = type;
        startBundle = bundle;
        this.playerMode = playerMode;
        initPlayer(context, wrapPlayer);
    }

    /**
     * Sets up logging and preferences, sends the log value to the native helper for non-system
     * types, then creates the default player. It returns before creating or attaching anything
     * when player already exists. Only the three adapters held in fields are attached here; the
     * others wait for their setters.
     */
    public final void initPlayer(Context context, boolean wrapPlayer) throws UnsatisfiedLinkError, SecurityException,
            NullPointerException {
        initLogTag();
        logVersion = new LogVersion();
        preferences = new PreferencesUtil(context);
        // A host package listed in knownPackages sets the log value prefix to "1", every other
        // package to "0". The value is not sent for playerType 0.
        String logValue = isKnownPackage(context.getPackageName()) ? "1" : "0";
        if (!isSystemPlayer()) {
            ImgoMediaPlayerHelp.ImgoLogValueSet(logValue + "12345678test");
        }
        if (player != null) {
            return;
        }
        PlayerLog.warn(logPrefix(), "------playerdev----default prepare to new Imgomediaplayer system player");
        player = new SystemMediaPlayer();
        // Wrapped for every type except 1 when asked; the wrapper is what makes setDataSource send
        // inside-release-surface 1.
        if (wrapPlayer && playerType != 1) {
            player = new MediaPlayerWrapper(player);
        }
        player.setOnSourceNetHandledListener(sourceNetHandler);
        player.setOnStreamInfoListener(streamInfoHandler);
        player.setOnLoopSwitchSourceListener(loopSwitchHandler);
    }

    // whether the package is one of the known host packages
    public final boolean isKnownPackage(String packageName) {
        // packageName must not be null, because equals is called on it for each entry.
        for (String name : knownPackages) {
            if (packageName.equals(name)) {
                return true;
            }
        }
        return false;
    }

    // cuts everything before the first http:// (or else https://) in the string
    public final String extractHttpUrl(String text) {
        int index = text.indexOf("http://");
        return index != -1 ? text.substring(index) : text.substring(text.indexOf("https://"));
    }

    /**
     * Runs when the object is collected and calls releaseState only, so the player itself is not
     * released here.
     */
    @Override
    public void finalize() throws Throwable {
        super.finalize();
        releaseState();
    }

    public int getPlayerType() {
        return playerType;
    }

    /**
     * Reads the live speed from a native active player, narrowed to int; otherwise returns the
     * stored tcpDownloadSpeed, which resetState zeroes.
     */
    public int getTcpDownloadSpeed() {
        MediaPlayerApi imgoPlayer = getActivePlayer();
        if (imgoPlayer instanceof ImgoMediaPlayerLib) {
            return (int) ((ImgoMediaPlayerLib) imgoPlayer).getTcpDownloadSpeed();
        }
        return tcpDownloadSpeed;
    }

    public float getPlaybackSpeed() {
        return player.getPlaybackSpeed();
    }

    public int getSwitchP2pType() {
        return switchP2pType;
    }

    public MediaPlayerApi getPlayer() {
        return player;
    }

    public IMGTVMediaDataSource getMainDataSource() {
        return mainDataSource;
    }

    public boolean isLoadDataRunning() {
        return loadDataRunning;
    }

    /**
     * Does nothing when already paused. The flag flips only after the native call, so on a
     * non-native player it stays running and a later call tries again.
     */
    public void pauseLoadData() {
        if (!loadDataRunning) {
            return;
        }
        MediaPlayerApi imgoPlayer = getActivePlayer();
        if (imgoPlayer instanceof ImgoMediaPlayerLib) {
            PlayerLog.info(logPrefix(), "call native pauseLoadData");
            ((ImgoMediaPlayerLib) imgoPlayer).pauseLoadData(true);
            loadDataRunning = false;
        }
    }

    /**
     * Mirror of pauseLoadData, passing false to the same native method; it does nothing while
     * loading already runs.
     */
    public void resumeLoadData() {
        if (loadDataRunning) {
            return;
        }
        MediaPlayerApi imgoPlayer = getActivePlayer();
        if (imgoPlayer instanceof ImgoMediaPlayerLib) {
            PlayerLog.info(logPrefix(), "call native resumeLoadData");
            ((ImgoMediaPlayerLib) imgoPlayer).pauseLoadData(false);
            loadDataRunning = true;
        }
    }

    public void start() throws IllegalStateException {
        player.start();
    }

    public void stop() throws IllegalStateException {
        // Zeroed so the next setDataSource stamps a fresh prepare start time.
        prepareStartTime = 0;
        player.stop();
    }

    public void pause() throws IllegalStateException {
        player.pause();
    }

    public void setPlaybackSpeed(float speedMultiplier) {
        // Kept so resetVideoPath can restore the speed after a reset.
        playbackSpeed = speedMultiplier;
        player.setPlaybackSpeed(speedMultiplier);
    }

    public int getDuration() {
        // The long duration is narrowed to int, so values above Integer.MAX_VALUE milliseconds
        // wrap.
        return (int) player.getDuration();
    }

    public String getSessionId() {
        return sessionId;
    }

    public void seekTo(int msec) throws IllegalStateException {
        player.seekTo(msec);
    }

    /**
     * Only the native player honors accurate, as flag 1 or 0; any other player gets a plain seekTo
     * and the flag is dropped.
     */
    public void seekToWithFlag(int msec, boolean accurate)
            throws IllegalStateException {
        // This local shadows the player field and holds the active player, which may be a proxy's
        // target.
        MediaPlayerApi player = getActivePlayer();
        if (player instanceof ImgoMediaPlayerLib) {
            int nSeekFlag = accurate ? 1 : 0;
            ((ImgoMediaPlayerLib) player).seekTo(msec, nSeekFlag);
        } else {
            player.seekTo(msec);
        }
    }

    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    public int getVideoHeight() {
        return player.getVideoHeight();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void setAudioStreamType(int streamType) {
        player.setAudioStreamType(streamType);
    }

    /**
     * Forwards the holder to the player and stores it, then throws InvalidParameterException when
     * its surface is null or not valid; the forward and store have already happened by then. A
     * null holder passes with no checks.
     */
    public void setDisplay(SurfaceHolder sh) throws InvalidParameterException {
        player.setDisplay(sh);
        surfaceHolder = sh;

        if (null != surfaceHolder) {
            if (null == sh.getSurface())
                throw new InvalidParameterException("the surface is null");
            if (sh.getSurface() != null && !sh.getSurface().isValid())
                throw new InvalidParameterException(
                        "the surface is not valid from holder");
        }
    }

    /**
     * Stores the holder for snapshots and resets. Null detaches the display through
     * setDisplay(null); otherwise the holder binds itself to this controller.
     */
    public void setRenderSurfaceHolder(IMgtvRenderView.ISurfaceHolder holder) {
        renderSurfaceHolder = holder;
        if (holder == null) {
            setDisplay(null);
            return;
        }
        holder.bindToMediaPlayer(this);
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        player.setScreenOnWhilePlaying(screenOn);
    }

    /**
     * streamType must be set before setDataSource, which forwards it in the native options.
     */
    public void setDataSourceWithType(String path, int type) throws IllegalArgumentException,
            SecurityException, IllegalStateException, IOException {
        streamType = type;
        setDataSource(path);
    }

    /**
     * Records the P2P inputs, then chooses what to play. With the proxy type (1) and a non-empty
     * proxy path the proxy is played; with type 1 and no proxy path the type drops to 0 and path
     * is played. Any other type plays path, and setDataSource decides whether P2P direct applies.
     */
    public void setP2pDataSource(String path, @Nullable IP2pTask p2pTask, @Nullable String proxyPath, int type)
            throws IllegalArgumentException, SecurityException,
            IllegalStateException, IOException {
        PlayerLog.info(logPrefix(), "setP2pDataSource path:" + path + ",p2pTask:" + p2pTask + ",proxyPath:" + proxyPath + ",stream_type:" + type);
        this.p2pTask = p2pTask;
        p2pPath = path;
        this.proxyPath = proxyPath;
        streamType = type;

        if (dataSourceType == 1) {
            if (!StringUtil.isEmpty(proxyPath)) {
                if (reportParams != null) {
                    reportParams.setP2ps(2);
                }

                // setDataSource calls setP2pType again, which reports the same code, 2, for
                // proxy.
                setDataSource(proxyPath);
                return;
            }
            // Falling back from proxy reports code 0 here, and setDataSource reports the same type
            // again.
            setP2pType(0);
        }

        setDataSource(path);
    }

    /**
     * Resets switch and source state, reports the current data source type, then for player types
     * 1 and 2 with a native player sends every stored option, and finally binds a source: RTMP,
     * local file, P2P direct or plain URL. Configuration fields are read only here, so
     * setIntConfig and setStringConfig changes apply from the next call.
     */
    public void setDataSource(String path) throws IllegalArgumentException, SecurityException, IllegalStateException, IOException {
        sourceSwitched = false;
        playUrl = path;
        sourceUrlOverride = null;
        clearSwitchState();
        clearDataSource();
        // Re-reports the type already held, as left by setP2pDataSource or an earlier call.
        setP2pType(dataSourceType);

        if (0 == prepareStartTime) {
            prepareStartTime = System.currentTimeMillis();
        }

        // The option block needs both a native decoder type and an existing ffmpegPlayer;
        // otherwise the code goes straight to binding the source.
        if (playerType == 1 || playerType == 2) {
            if (ffmpegPlayer != null) {
                ffmpegPlayer.setOption(2,
                        "skip_loop_filter", loopFilterSkip);
                ffmpegPlayer.setOption(2,
                        "skip_frame", skipFrameType);
                ffmpegPlayer.setOption(4,
                        "framedrop", frameDropNum);

                if (playerType == 1) {
                    PlayerLog.info(logPrefix(),
                            "------playerdev----set to Imgomediaplayer ffmpeg");
                    userAgent = logVersion
                            .buildUserAgent(
                                    context,
                                    1);
                } else {
                    // Below API 16 a type 2 request is downgraded to 1 for this and later calls,
                    // and infoListener is told with onInfo(5, 501).
                    if (BuildHelper.isApi16_JellyBeanOrLater()) {
                        PlayerLog.info(logPrefix(),
                                "------playerdev----set to Imgomediaplayer mediacodec");
                        ffmpegPlayer
                                .setOption(
                                        4,
                                        "overlay-format",
                                        842225234L);
                        userAgent = logVersion
                                .buildUserAgent(
                                        context,
                                        2);
                    }
                    else {
                        PlayerLog.info(logPrefix(),
                                "------playerdev--mediacodec--set to Imgomediaplayer ffmpeg");
                        playerType = 1;
                        userAgent = logVersion
                                .buildUserAgent(
                                        context,
                                        1);
                        if (null != infoListener) {
                            infoListener
                                    .onInfo(
                                            5,
                                            501);
                        }
                    }
                }

                // overlay-format is sent again here from videoRenderType, after the type 2 branch
                // above may already have sent one.
                if (videoRenderType == 1) {
                    PlayerLog.info(logPrefix(),
                            "------playerdev----set to video render type opengles");
                    ffmpegPlayer.setOption(4,
                            "overlay-format", 1397050439L);                    
                } else {
                    PlayerLog.info(logPrefix(),
                            "------playerdev----set to video render type Anativewindow");
                    ffmpegPlayer.setOption(4,
                            "overlay-format",
                            842225234L);
                }
                if (audioRenderType == 1) {
                    PlayerLog.info(logPrefix(),
                            "------playerdev----set to audio render type opensles");
                    ffmpegPlayer.setOption(4,
                            "opensles", 1);
                } else {
                    PlayerLog.info(logPrefix(),
                            "------playerdev----set to audio render type audiotrack");
                    ffmpegPlayer.setOption(4,
                            "opensles", 0);
                }

                // 1 only when player is a MediaPlayerWrapper, which initPlayer creates when asked
                // to wrap.
                if (player instanceof MediaPlayerWrapper) {
                    ffmpegPlayer.setOption(4,
                            "inside-release-surface", 1);
                } else {
                    ffmpegPlayer.setOption(4,
                            "inside-release-surface", 0);
                }

                if (seekWithinSegment) {
                    ffmpegPlayer.setOption(1,
                            "seek_within_segment", 1);
                }

                if (null != userAgent) {
                    ffmpegPlayer.setOption(1,
                            "user_agent", userAgent);
                }
                PlayerLog.info(logPrefix(), "setDataSource connecttimeout"
                        + connectTimeout + ",dataTimeout:" + dataTimeout);
                if (null != dataTimeout) {
                    ffmpegPlayer.setOption(1,
                            "timeout", dataTimeout);
                }

                if (null != connectTimeout) {
                    ffmpegPlayer.setOption(1,
                            "open_timeout", connectTimeout);
                }
                // These are substring tests, not suffix tests: indexOf above 0 matches the
                // extension anywhere after the first character, so "a.mp3?x" disables video, while
                // a path starting with ".mp3" does not.
                if ((null != path && path.indexOf(".mp3") > 0)
                        || (null != path && path.indexOf(".amr") > 0) || audioOnly) {
                    ffmpegPlayer.setOption(4,
                            "video-disable", 1);
                }
                if ((null != path && path.indexOf(".h264") > 0)
                        || (null != path && path.indexOf(".hevc") > 0)) {
                    ffmpegPlayer.setOption(4,
                            "audio-disable", 1);
                }

                if ((null != path && path.indexOf(".concat") > 0)
                        || (null != path && path.indexOf(".ffconcat") > 0)) {
                    ffmpegPlayer.setOption(1,
                            "safe", 0);
                }

                if (0 < maxBufferSize) {
                    ffmpegPlayer.setOption(4,
                            "max-buffer-size", maxBufferSize);
                }
                if (0 < maxBufferTime) {
                    ffmpegPlayer.setOption(4,
                            "max-buffer-time", maxBufferTime);
                }

                if (reconfigSurface) {
                    ffmpegPlayer.setOption(4,
                            "mediacodec-reconfig-keyframe", 1);
                }

                // With the custom protocol on, the TCP hook option is sent too; disabling it sends
                // only the flag.
                if (customProtocolDisabled) {
                    ffmpegPlayer.setOption(4,
                            "enable-custom-protocol", 0);
                } else {
                    ffmpegPlayer.setOption(4,
                            "enable-custom-protocol", 1);
                    ffmpegPlayer.setOption(1,
                            "http-tcp-hook", "imgotcphook");
                }

                if (noTimeAdjust) {
                    ffmpegPlayer.setOption(4,
                            "no-time-adjust", 1);
                }

                if (0 < maxBufferingTimeout) {
                    ffmpegPlayer
                            .setOption(4,
                                    "max-buffering-timeout-time",
                                    maxBufferingTimeout);
                }

                if (skipTsNum > 0) {
                    ffmpegPlayer.setOption(1,
                            "skip_ts_num", skipTsNum);
                }

                if (timeoutBeforeFrameDisabled) {
                    ffmpegPlayer
                            .setOption(4,
                                    "enable-timeout-before-frame", 0);
                } else {
                    ffmpegPlayer
                            .setOption(4,
                                    "enable-timeout-before-frame", 1);
                }

                if (timeoutAfterFrameDisabled) {
                    ffmpegPlayer
                            .setOption(4,
                                    "enable-timeout-after-frame", 0);
                } else {
                    ffmpegPlayer
                            .setOption(4,
                                    "enable-timeout-after-frame", 1);
                }

                // The HLS data source protocol gates three more options: resolution-change
                // handling, sent only when the custom protocol is disabled, keep-alive, and
                // ds_http_dns, which is 1 only for an enabled FREE_HTTP_DNS mode.
                if (imgoHlsDataSource) {
                    ffmpegPlayer.setOption(4,
                            "enable-imgohlsds-protocol", 1);
                    if (customProtocolDisabled) {
                        ffmpegPlayer
                                .setOption(
                                        4,
                                        "enable-handle-resolution-change",
                                        1);
                    }
                    if (keepAlive) {
                        ffmpegPlayer.setOption(
                                1,
                                "keep-alive", 1);
                    } else {
                        ffmpegPlayer.setOption(
                                1,
                                "keep-alive", 0);
                    }

                    if (dnsModeEnabled && dnsMode == DnsConfig.DnsMode.FREE_HTTP_DNS) {
                        ffmpegPlayer.setOption(
                                1,
                                "ds_http_dns", 1); 
                    } else {
                        ffmpegPlayer.setOption(
                                1,
                                "ds_http_dns", 0); 
                    }                } else {
                    ffmpegPlayer
                            .setOption(4,
                                    "enable-imgohlsds-protocol", 0);
                }

                if (speedPlayMode) {
                    ffmpegPlayer.setOption(
                            4,
                            "speed-play-mode", 1);
                } else {
                    ffmpegPlayer.setOption(
                            4,
                            "speed-play-mode", 0);
                }

                if (accurateSeek) {
                    ffmpegPlayer.setOption(
                            4,
                            "enable-accurate-seek", 1);
                } else {
                    ffmpegPlayer.setOption(
                            4,
                            "enable-accurate-seek", 0);
                }

                ffmpegPlayer.setOption(4,
                        "max-key-frame-interval", keyFrameInterval);

                // The address and DNS cache options are sent every time, including defaults such
                // as addrinfoTimeout "0" and dnsCacheTimeout "-1".
                ffmpegPlayer.setOption(1,
                        "addrinfo_type", addrinfoFamily); 
                ffmpegPlayer.setOption(1,
                        "addrinfo_timeout", addrinfoTimeout);
                ffmpegPlayer.setOption(1,
                        "dns_cache_enable", dnsCacheEnable);
                ffmpegPlayer.setOption(1,
                        "dns_cache_timeout", dnsCacheTimeout);
                ffmpegPlayer.setOption(1,
                        "dns_cache_clear", dnsCacheClear);

                ffmpegPlayer.setOption(1,
                        "dns_async_enable", dnsAsyncEnable);

                ffmpegPlayer.setOption(4,
                        "start-on-prepared", preparedStartMode);
                if (seekForceKeyFrame) {
                    ffmpegPlayer.setOption(4,
                            "enable-seek-keyframe", 1); 
                } else {
                    ffmpegPlayer.setOption(4,
                            "enable-seek-keyframe", 0);
                }
                if (autoRotate) {
                    ffmpegPlayer.setOption(4,
                            "mediacodec-auto-rotate", 1); 
                    ffmpegPlayer.setOption(4,
                            "avfilter-auto-rotate", 1);
                } else {
                    ffmpegPlayer.setOption(4,
                            "mediacodec-auto-rotate", 0);
                    ffmpegPlayer.setOption(4,
                            "avfilter-auto-rotate", 0);
                }

                ffmpegPlayer.setOption(4,
                        "log_thread_name", logThreadName);

                if (forceHwDecoder) {
                    ffmpegPlayer.setOption(4,
                            "only_hw", 1);
                } else {
                    ffmpegPlayer.setOption(4,
                            "only_hw", 0);
                }

                if (muxingEnabled) {
                    ffmpegPlayer.setOption(4,
                            "enable_imgomuxing", 1);
                } else {
                    ffmpegPlayer.setOption(4,
                            "enable_imgomuxing", 0);
                }

                ffmpegPlayer.setOption(4,
                        "enable-amc-keyframe-backup", keyFrameBackupMode);

                if (skipTsErrorCompleted) {
                    ffmpegPlayer.setOption(4,
                            "enable_skip_ts_error", 1);
                } else {
                    ffmpegPlayer.setOption(4,
                            "enable_skip_ts_error", 0);
                }

                // Local m3u8 files get the stored md5CheckType and no-time-adjust 1 regardless of
                // noTimeAdjust; every other path sends md5 check 0.
                if (UrlUtil.isLocal(path) && UrlUtil.isM3u8(path)) {
                    ffmpegPlayer.setOption(1,
                            "md5r_check_type", md5CheckType);
                    ffmpegPlayer.setOption(4,
                            "no-time-adjust", 1); 
                } else {
                    ffmpegPlayer.setOption(1,
                            "md5r_check_type", 0); 
                }

                if (mgtvMediaCodec) {
                    mgtvCodecFlushCheck = true;
                    ffmpegPlayer.setOption(4,
                            "enable_mgtvmediacodec", 1);
                } else {
                    mgtvCodecFlushCheck = false;
                    ffmpegPlayer.setOption(4,
                            "enable_mgtvmediacodec", 0);
                }

                // Only the blacklist's emptiness is checked, so any entry turns recreate on,
                // overriding setIntConfig 2019121102.
                if (!MediaCodecHelp.sFlushCodecBlackList.isEmpty()) {
                    PlayerLog.info(TAG, "flush in blacklist EnableCodecFlushRecreate");
                    codecFlushRecreate = true;
                }
                else {
                    codecFlushRecreate = false;
                }

                if (mgtvCodecFlushCheck) {
                    ffmpegPlayer.setOption(4,
                            "enable_mgtvcodec_flush_check", 1);
                } else {
                    ffmpegPlayer.setOption(4,
                            "enable_mgtvcodec_flush_check", 0);
                }

                if (codecFlushRecreate) {
                    ffmpegPlayer.setOption(4,
                            "enable_codec_flush_recreate", 1);
                } else {
                    ffmpegPlayer.setOption(4,
                            "enable_codec_flush_recreate", 0);
                }

                // Live hook paths: rtmp or flv ones turn packet buffering off; all start on
                // prepare with a picture queue of 2, and playerType 1 also resends skip_frame as 8
                // and caps max-fps at 25. These follow the earlier skip_frame and
                // start-on-prepared options.
                if (path.startsWith("imgolivehook:")) {
                    if ((path.indexOf("rtmp://")) != -1
                            || (path.indexOf(".flv") != -1)) {
                        ffmpegPlayer.setOption(
                                4,
                                "packet-buffering", 0);
                    }
                    ffmpegPlayer.setOption(4,
                            "start-on-prepared", 1);
                    ffmpegPlayer.setOption(4,
                            "video-pictq-size", 2);
                    if (playerType == 1) {
                        ffmpegPlayer.setOption(
                                2,
                                "skip_frame", 8);
                        ffmpegPlayer.setOption(4,
                                "max-fps", 25);
                    }
                }

                ffmpegPlayer.setOption(1,
                        "live_start_index", liveStartIndex);

                ffmpegPlayer.setOption(4,
                        "enable-player-mode", playerMode);

                // Loop mode (playerMode 2) also enables resolution-change handling and sends
                // loopMode.
                if (playerMode == 2) {
                    ffmpegPlayer.setOption(
                            4,
                            "enable-handle-resolution-change", 1);
                    ffmpegPlayer.setOption(1,
                            "loop_mode_enable", loopMode);
                }

                // With useVideoStartTime and a videoStartTime of 0 or more, the position goes as
                // category 1 prepare_start_pos with video_start_time; otherwise as category 4
                // prepare_start_pos. Example: prepareStartPos 30000 with videoStartTime -1 sends
                // only the category 4 option.
                if (prepareStartPos > 0) {
                    if (videoStartTime >= 0 && useVideoStartTime) {
                        ffmpegPlayer.setOption(
                                1,
                                "prepare_start_pos", prepareStartPos);
                        ffmpegPlayer.setOption(
                                1,
                                "video_start_time", videoStartTime);
                    } else {
                        ffmpegPlayer.setOption(
                                4,
                                "prepare_start_pos", prepareStartPos);
                    }
                    PlayerLog.info(logPrefix(), "playerdev prepare_start_pos:" + prepareStartPos + ",video_start_time:" + videoStartTime);
                }

                // Same split for seekStartPos, but its fallback is seek-at-start. When both
                // positions are set and the video start time applies, prepare_start_pos is sent
                // twice, the second time with seekStartPos.
                if (0 < seekStartPos) {
                    if (videoStartTime >= 0 && useVideoStartTime) {
                        ffmpegPlayer.setOption(
                                1,
                                "prepare_start_pos", seekStartPos);
                        ffmpegPlayer.setOption(
                                1,
                                "video_start_time", videoStartTime);
                    } else {
                        ffmpegPlayer.setOption(
                                4,
                                "seek-at-start", seekStartPos);
                    }
                    PlayerLog.info(logPrefix(), "playerdev prepare_start_pos(seek):" + seekStartPos + ",video_start_time:" + videoStartTime);
                }

                if (!customProtocolDisabled || imgoHlsDataSource) {
                    ffmpegPlayer.setOption(1,
                            "imgoplayer-url", path);
                    ffmpegPlayer.setOption(1,
                            "video-source-type", streamType);
                    ffmpegPlayer.setOption(4,
                            "video-source-type", streamType);
                }

                if (hdjMode) {
                    ffmpegPlayer.setOption(1,
                            "enable_hdj_mode", 1);
                    ffmpegPlayer.setOption(4,
                            "enable_hdj_mode", 1);
                } else {
                    ffmpegPlayer.setOption(1,
                            "enable_hdj_mode", 0);
                    ffmpegPlayer.setOption(4,
                            "enable_hdj_mode", 0);
                }

                if (hdjUrlIsLast) {
                    ffmpegPlayer.setOption(1,
                            "hdj_url_is_last", 1);
                } else {
                    ffmpegPlayer.setOption(1,
                            "hdj_url_is_last", 0);
                }

                ffmpegPlayer.setOption(1,
                        "icy", 0);

                // Report target and crash path come from static LogVersion values, the same for
                // every controller.
                ffmpegPlayer.setLogReport(LogVersion.reportUrl,
                        LogVersion.reportKey);

                ffmpegPlayer.setCrashRecordPath(LogVersion.crashPath);

                // Type 2 enables mediacodec and turns off each H.264 profile or HEVC whose
                // preference key is stored as false; a missing key counts as supported.
                if (playerType == 2) {
                    ffmpegPlayer.setOption(4,
                            "mediacodec", 1);
                    if (!preferences.getBoolean(
                            "prekey_h264_support_high", true)) {
                        PlayerLog.info(logPrefix(),
                                "------playerdev----set mediacodec_avchigh to 0");
                        ffmpegPlayer.setOption(
                                4,
                                "mediacodec_avchigh", 0);
                    }
                    if (!preferences.getBoolean(
                            "prekey_h264_support_main", true)) {
                        PlayerLog.info(logPrefix(),
                                "------playerdev----set mediacodec_avcmain to 0");
                        ffmpegPlayer.setOption(
                                4,
                                "mediacodec_avcmain", 0);
                    }
                    if (!preferences.getBoolean(
                            "prekey_h264_support_base", true)) {
                        PlayerLog.info(logPrefix(),
                                "------playerdev----set mediacodec_avcbase to 0");
                        ffmpegPlayer.setOption(
                                4,
                                "mediacodec_avcbase", 0);
                    }

                    if (!preferences.getBoolean(
                            "prekey_h265_support", true)) {
                        PlayerLog.info(logPrefix(),
                                "------playerdev----set mediacodec_hevc to 0");
                        ffmpegPlayer.setOption(
                                4,
                                "mediacodec_hevc", 0);
                    }
                } else {
                    ffmpegPlayer.setOption(4,
                            "mediacodec", 0);
                }

                if (bufferBackwardSize > 0) {
                    ffmpegPlayer.setOption(1,
                            "imgoasync-backwards-capacity", bufferBackwardSize);
                }

                if (bufferForwardSize > 0) {
                    ffmpegPlayer.setOption(1,
                            "imgoasync-forwards-capacity", bufferForwardSize);
                }

            }
        }

        // The prefix is 25 characters long, so substring(25) keeps what follows the colon:
        // "ImgoRtmpIMediaDataSource:X" sets "X". This route always reports type 0 and binds to
        // player rather than the active player.
        if (path.startsWith("ImgoRtmpIMediaDataSource:")) {
            if (rtmpDataSource == null) {
                rtmpDataSource = new RtmpDataSource();
            }
            setP2pType(0);
            rtmpDataSource.setUrl(path.substring(25));
            dataSourceType = 0;
            player.setDataSource(rtmpDataSource);
            PlayerLog.info(logPrefix(), "setDataSource RtmpIMediaDataSource");
        } else {
            // On a native active player the order is local file if allowed, then P2P direct, then
            // the plain URL.
            MediaPlayerApi imgoPlayer = getActivePlayer();
            if (imgoPlayer instanceof ImgoMediaPlayerLib) {
                // Paths starting with file: or / count as local only while localFileAllowed is
                // true.
                if (localFileAllowed && (path.startsWith("file:") || path.startsWith("/"))) {
                    mainDataSource = new FileMediaDataSource(path, streamType);
                    ((ImgoMediaPlayerLib) imgoPlayer).setDataSource(mainDataSource);
                    PlayerLog.info(logPrefix(), "setDataSource MGTVDataSourceLocal");
                } else if (dataSourceType == 2 && (null != p2pTask) && UrlUtil.isM3u8(p2pPath)) {
                    // P2P direct also needs type 2, a task and an m3u8 p2pPath. A task that P2pMgr
                    // no longer knows falls back to the plain URL with type 0 and report code 3.
                    if (!P2pMgr.isTaskExist(p2pTask)) {
                        dataSourceType = 0;
                        if (reportParams != null) {
                            reportParams.setP2ps(3);
                        }

                        setSourceOption(path, streamType);
                        imgoPlayer.setDataSource(path);
                        PlayerLog.info(logPrefix(), "setDataSource1 NORMAL path:" + path);
                    } else {
                        // Both timeouts are converted from the stored strings by
                        // TimeUtil.toMicros.
                        MGTVP2pDirectMediaDataSource.Config config = new MGTVP2pDirectMediaDataSource.Config()
                                .setConnectTimeOutUs(TimeUtil.toMicros(connectTimeout))
                                .setReciveDataTimeOutUs(TimeUtil.toMicros(dataTimeout));
                        ffmpegPlayer.setOption(4, "video-source-type", streamType);
                        mainDataSource = new MGTVP2pDirectMediaDataSource(this, p2pPath, streamType, p2pTask.getImgoTask(), config);
                        mainDataSource.setLogTag("main");
                        // The main source reports through P2pInfoListener; loop sources use
                        // LoopP2pInfoListener instead.
                        mainDataSource.setInfoListener(new P2pInfoListener(this));
                        ((ImgoMediaPlayerLib) imgoPlayer).setDataSource(mainDataSource);
                        PlayerLog.info(logPrefix(), "setDataSource MGTVP2pDirectMediaDataSource");
                    }
                } else {
                    // Type 2 without the P2P conditions drops to 0 and reports 3; other types keep
                    // their value.
                    if (dataSourceType == 2) {
                        dataSourceType = 0;
                        if (reportParams != null) {
                            reportParams.setP2ps(3);
                        }
                    }

                    setSourceOption(path, streamType);
                    imgoPlayer.setDataSource(path);
                    PlayerLog.info(logPrefix(), "setDataSource2 " + getPlayerTypeName(dataSourceType) + " path:" + path);
                }
            } else {
                // A non-native player never gets P2P direct, so type 2 is downgraded and reported
                // as 3 here too.
                if (dataSourceType == 2) {
                    dataSourceType = 0;
                    if (reportParams != null) {
                        reportParams.setP2ps(3);
                    }
                }

                setSourceOption(path, streamType);
                player.setDataSource(path);
                PlayerLog.info(logPrefix(), "setDataSource3 " + getPlayerTypeName(dataSourceType) + " path:" + path);
            }
        }
    }

    /**
     * Same condition as the option block in setDataSource. The URL and stream type are only sent
     * while the custom protocol or hls data source is enabled.
     */
    public final void setSourceOption(String path, int stream_type) {
        if (ffmpegPlayer != null && (!customProtocolDisabled || imgoHlsDataSource)) {
            ffmpegPlayer.setOption(1,
                    "imgoplayer-url", path);
            ffmpegPlayer.setOption(1,
                    "video-source-type", stream_type);
            ffmpegPlayer.setOption(4,
                    "video-source-type", stream_type);
        }
    }

    /**
     * Always asynchronous; completion arrives through the adapter registered by
     * setPreparedListener.
     */
    public void prepare() throws IllegalStateException {
        player.prepareAsync();
    }

    /**
     * Stores the caller's listener and registers the shared infoHandler; calling again replaces
     * the stored listener and reuses the same adapter.
     */
    public void setInfoListener(MgtvPlayerListener.OnInfoListener listener) {
        infoListener = listener;
        player.setOnInfoListener(infoHandler);
    }

    public void setInfoStringListener(MgtvPlayerListener.OnInfoStringListener listener) {
        infoStringListener = listener;
        player.setOnInfoStringListener(infoStringHandler);
    }

    /**
     * Each call registers a new PlayerPreparedListener built with this controller; the same holds
     * for the setters below except the error one.
     */
    public void setPreparedListener(MgtvPlayerListener.OnPreparedListener listener) {
        preparedListener = listener;
        player.setOnPreparedListener(new PlayerPreparedListener(this));
    }

    public void setBufferingUpdateListener(MgtvPlayerListener.OnBufferingUpdateListener listener) {
        bufferingUpdateListener = listener;
        player.setOnBufferingUpdateListener(new PlayerBufferingUpdateListener(this));
    }

    public void setVideoSizeListener(MgtvPlayerListener.OnVideoSizeChangedListener listener) {
        videoSizeListener = listener;
        player.setOnVideoSizeChangedListener(new VideoSizeListener(this));
    }

    public void setSeekCompleteListener(MgtvPlayerListener.OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
        player.setOnSeekCompleteListener(new PlayerSeekCompleteListener(this));
    }

    public void setCompletionListener(MgtvPlayerListener.OnCompletionListener listener) {
        completionListener = listener;
        player.setOnCompletionListener(new PlayerCompletionListener(this));
    }

    public void setErrorListener(MgtvPlayerListener.OnErrorListener listener) {
        errorListener = listener;
        player.setOnErrorListener(errorHandler);
    }

    public void setBufferingTimeoutListener(MgtvPlayerListener.OnBufferingTimeoutListener listener) {
        bufferingTimeoutListener = listener;
        player.setOnBufferingTimeoutListener(new PlayerBufferingListener(this));
    }

    public void setSwitchSourceListener(MgtvPlayerListener.OnSwitchSourceListener listener) {
        switchSourceListener = listener;
        player.setOnSwitchSourceListener(new PlayerSwitchSourceListener(this));
    }

    public void setRecordVideoListener(MgtvPlayerListener.OnRecordVideoListener listener) {
        recordVideoListener = listener;
        player.setOnRecordVideoListener(new PlayerRecordVideoListener(this));
    }

    /**
     * Only stores the listener; no adapter is registered here, since initPlayer and
     * attachListeners already attach sourceNetHandler.
     */
    public void setSourceNetHandledListener(MgtvPlayerListener.OnSourceNetHandledListener listener) {
        sourceNetHandledListener = listener;
    }

    public int getDataSourceType() {
        return dataSourceType;
    }

    /**
     * Stores one setting by numeric key. Nothing reaches the player here: setDataSource reads the
     * fields, so changes take effect from the next source. Flag keys treat 1 as on and any other
     * value as off; unknown keys are logged and ignored.
     */
    public void setIntConfig(int arg_type, int arg_value) {
        switch (arg_type) {
            case 201507061: {
                // Example: 5000 gives "5000000". The product is int arithmetic, so arguments above
                // 2147483 wrap.
                connectTimeout = "" + arg_value * 1000;
                PlayerLog.debug(logPrefix(), "setConfig connecttimeout(ms):" + arg_value);
                break;
            }

            case 201507062: {
                dataTimeout = "" + arg_value * 1000;
                PlayerLog.debug(logPrefix(), "setConfig dataTimeout(ms):" + arg_value);
                break;
            }

            case 201507063: {
                reconnectCount = arg_value;
                PlayerLog.debug(logPrefix(), "setConfig reconnect count:" + reconnectCount);
                break;
            }
            case 201507065: {
                videoRenderType = arg_value;
                PlayerLog.debug(logPrefix(), "setConfig video render type:" + videoRenderType);
                break;
            }
            case 201507066: {
                audioRenderType = arg_value;
                PlayerLog.debug(logPrefix(), "setConfig audio render type:" + audioRenderType);
                break;
            }
            case 201507067: {
                if (1 == arg_value) {
                    audioOnly = true;
                    PlayerLog.debug(logPrefix(), "setConfig player audio type,eg:mp3");
                } else {
                    audioOnly = false;
                }
                break;
            }
            case 2016010201: {
                maxBufferTime = arg_value;
                PlayerLog.debug(logPrefix(), "setConfig player max buffer time(ms):" + arg_value);
                break;
            }
            case 2016010202: {
                // Megabytes to bytes in int arithmetic before widening to long: 100 gives
                // 104857600, but 2048 gives 2^31, which wraps to -2147483648, and setDataSource
                // then skips the option because it is not above 0.
                maxBufferSize = arg_value * 1024 * 1024;
                PlayerLog.debug(logPrefix(), "setConfig player max buffer size(MB):" + arg_value);
                break;
            }
            case 2016010204: {
                maxBufferingTimeout = arg_value;
                PlayerLog.debug(logPrefix(), "setConfig player max buffering timeout time(ms):" + arg_value);
                break;
            }
            case 2016010203: {
                if (1 == arg_value) {
                    reconfigSurface = true;
                    PlayerLog.debug(logPrefix(), "setConfig player reconfig surface from key frame for mediacodec");
                } else {
                    reconfigSurface = false;
                }
                break;
            }
            case 2016021701: {
                loopFilterSkip = arg_value;
                PlayerLog.info(logPrefix(), "setConfig skip loop filter type:" + loopFilterSkip);
                break;
            }
            case 2016021702: {
                skipFrameType = arg_value;
                PlayerLog.debug(logPrefix(), "setConfig skip frame type:" + skipFrameType);
                break;
            }
            case 2016021703: {
                frameDropNum = arg_value;
                PlayerLog.debug(logPrefix(), "setConfig frame drop num:" + frameDropNum);
                break;
            }
            case 2016021704: {
                if (1 == arg_value) {
                    seekWithinSegment = true;
                    PlayerLog.debug(logPrefix(), "setConfig player enable seek within segment for hls");
                } else {
                    seekWithinSegment = false;
                }
                break;
            }
            case 2016021705: {
                if (1 == arg_value) {
                    customProtocolDisabled = true;
                    PlayerLog.debug(logPrefix(), "setConfig player disable imgo custom protocol");
                } else {
                    PlayerLog.debug(logPrefix(), "setConfig player enable imgo custom protocol");
                    customProtocolDisabled = false;
                }
                break;
            }
            case 2016021706: {
                if (1 == arg_value) {
                    noTimeAdjust = true;
                    PlayerLog.debug(logPrefix(), "setConfig player disable current time adjust");
                } else {
                    noTimeAdjust = false;
                }
                break;
            }
            case 2016032101: {
                seekStartPos = arg_value;
                PlayerLog.debug(logPrefix(), "setConfig player seek position(ms) start:" + arg_value);
                break;
            }
            case 2016041201: {
                skipTsNum = arg_value;
                PlayerLog.debug(logPrefix(), "setConfig hls skip ts num:" + skipTsNum);
                break;
            }
            case 2016060201: {
                if (1 == arg_value) {
                    timeoutBeforeFrameDisabled = true;
                    PlayerLog.debug(logPrefix(), "setConfig player disable buffering timeout before first frame!");
                } else {
                    timeoutBeforeFrameDisabled = false;
                }
                break;
            }
            case 2016060202: {
                if (1 == arg_value) {
                    timeoutAfterFrameDisabled = true;
                    PlayerLog.debug(logPrefix(), "setConfig player disable buffering timeout after first frame!");
                } else {
                    timeoutAfterFrameDisabled = false;
                }
                break;
            }
            case 2016070401: {
                if (1 == arg_value) {
                    imgoHlsDataSource = true;
                    PlayerLog.debug(logPrefix(), "setConfig player enable imgo hls datasource protocol!");
                } else {
                    imgoHlsDataSource = false;
                    PlayerLog.debug(logPrefix(), "setConfig player disable imgo hls datasource protocol!");

                }
                break;
            }
            case 2016081801: {
                if (1 == arg_value) {
                    // Speed mode needs API 23; on older versions a request for 1 still leaves it
                    // off.
                    if (BuildHelper.getSDKVersion() >= Build.VERSION_CODES.M) {
                        speedPlayMode = true;
                        PlayerLog.debug(logPrefix(), "setConfig player enable imgo HW speed mode!");
                    } else {
                        speedPlayMode = false;
                        PlayerLog.debug(logPrefix(),
                                "setConfig player enable imgo HW speed mode, but auto disable for not support,cur_version:!" + BuildHelper.getSDKVersion());
                    }
                } else {
                    speedPlayMode = false;
                    PlayerLog.debug(logPrefix(), "setConfig player disable imgo HW speed mode!");
                }
                break;
            }
            case 2017031301: {
                if (1 == arg_value) {
                    keepAlive = true;
                    PlayerLog.debug(logPrefix(), "setConfig player enable http keep alive mode");
                } else {
                    keepAlive = false;
                    PlayerLog.debug(logPrefix(), "setConfig player disable http keep alive mode");
                }
                break;
            }
            case 2017031302: {
                if (1 == arg_value) {
                    accurateSeek = true;
                    PlayerLog.debug(logPrefix(), "setConfig player enable imgo accurate seek mode!");
                } else {
                    accurateSeek = false;
                    PlayerLog.debug(logPrefix(), "setConfig player disable imgo accurate seek mode!");
                }
                break;
            }
            case 2017051801: {
                keyFrameInterval = arg_value;
                PlayerLog.debug(logPrefix(), "setConfig accuate seek key frame interval num:" + keyFrameInterval);
                break;
            }
            case 2017061201: {
                // Values outside 0 to 2 only log the family that stays in place.
                if (arg_value >= 0 && arg_value <= 2) {
                    addrinfoFamily = arg_value;
                }
                PlayerLog.info(logPrefix(), "setConfig player setting getaddrinfo dns family type:" + addrinfoFamily);
                break;
            }
            case 2017080701: {
                if (1 == arg_value) {
                    seekForceKeyFrame = true;
                    PlayerLog.debug(logPrefix(), "setConfig player enable imgo seek force from key frame mode!");
                } else {
                    seekForceKeyFrame = false;
                    PlayerLog.debug(logPrefix(), "setConfig player disable imgo seek force from key frame mode!");
                }
                break;
            }
            case 2017061202: {
                addrinfoTimeout = "" + arg_value * 1000;
                PlayerLog.debug(logPrefix(), "setConfig AddrinfoTimeout(ms):" + arg_value);
                break;
            }
            case 2017112301: {
                preparedStartMode = arg_value;
                PlayerLog.info(logPrefix(), "setConfig player prepared data to start mode:" + preparedStartMode);
                break;
            }
            case 2017122201: {
                // Kilobytes to bytes, e.g. 256 gives 262144; both capacities are sent only when
                // above 0.
                bufferBackwardSize = arg_value * 1024;
                PlayerLog.debug(logPrefix(), "setConfig imgoasync data memory seek backward without seeking,BWSize:" + bufferBackwardSize);
                break;
            }
            case 2017122202: {
                bufferForwardSize = arg_value * 1024;
                PlayerLog.debug(logPrefix(), "setConfig imgoasync data memory seek forwards without seeking,BWSize:" + bufferForwardSize);
                break;
            }
            case 2018022701: {
                dnsCacheEnable = arg_value;
                PlayerLog.debug(logPrefix(), "setConfig player network dns cache enable:" + dnsCacheEnable);
                break;
            }
            case 2018022702: {
                // Milliseconds times 1000 as a string, e.g. 30 gives "30000", with the same int
                // wrap as the timeouts above.
                dnsCacheTimeout = "" + arg_value * 1000;
                PlayerLog.debug(logPrefix(), "setConfig network dns cache timeout(ms):" + arg_value);
                break;
            }
            case 2018022703: {
                dnsCacheClear = arg_value;
                PlayerLog.debug(logPrefix(), "setConfig player network dns cache clear enable:" + dnsCacheClear);
                break;
            }
            case 2018042401: {
                if (1 == arg_value) {
                    autoRotate = true;
                    PlayerLog.debug(logPrefix(), "setConfig player enable auto rotate!");
                } else {
                    autoRotate = false;
                    PlayerLog.debug(logPrefix(), "setConfig player disable auto rotate!");
                }
                break;
            }
            case 2018051001: {
                if (1 == arg_value) {
                    forceHwDecoder = true;
                    PlayerLog.debug(logPrefix(), "setConfig player enable force hw decoder mode!");
                } else {
                    forceHwDecoder = false;
                    PlayerLog.debug(logPrefix(), "setConfig player disable force hw decoder mode!");
                }
                break;
            }
            case 2018071401: {
                if (1 == arg_value) {
                    muxingEnabled = true;
                    PlayerLog.debug(logPrefix(), "setConfig player enable muxing video function!");
                } else {
                    muxingEnabled = false;
                    PlayerLog.debug(logPrefix(), "setConfig player disable muxing video function!");
                }
                break;
            }
            case 2018091301: {
                // Only 1 or 2 are kept; 0, negatives and larger values all disable the backup.
                if (arg_value == 1 || arg_value == 2) {
                    keyFrameBackupMode = arg_value;
                    PlayerLog.debug(logPrefix(), "setConfig player enable mediacodec key frame backup function mode: " + arg_value);
                } else {
                    keyFrameBackupMode = 0;
                    PlayerLog.debug(logPrefix(), "setConfig player disable mediacodec key frame backup function!");
                }
                break;
            }
            case 2018091302: {
                liveStartIndex = arg_value;
                PlayerLog.debug(logPrefix(), "setConfig player live start index : " + arg_value);
                break;
            }
            case 2018100801: {
                // 1 gives live mode, 2 loop mode and any other value 0; setDataSource sends it as
                // enable-player-mode and adds loop options for 2.
                if (1 == arg_value) {
                    playerMode = 1;
                    PlayerLog.debug(logPrefix(), "setConfig player enable live mode ");
                } else if (2 == arg_value) {
                    playerMode = 2;
                    PlayerLog.debug(logPrefix(), "setConfig player enable loop mode ");
                } else {
                    playerMode = 0;
                    PlayerLog.debug(logPrefix(), "setConfig player enable normal mode ");
                }
                break;
            }
            case 2018110701: {
                dnsAsyncEnable = arg_value;
                PlayerLog.debug(logPrefix(), "setConfig player network dns native async enable:" + dnsAsyncEnable);
                break;
            }
            case 2018112701: {
                loopMode = arg_value;
                PlayerLog.debug(logPrefix(), "setConfig loopplayer loop mode: " + arg_value);
                break;
            }
            case 2018112702: {
                // Sent only when above 0; releaseState returns it to 0.
                prepareStartPos = arg_value;
                PlayerLog.debug(logPrefix(), "setConfig player prepare start positon(ms): " + arg_value);
                break;
            }

            case 2019050601: {
                if (1 == arg_value) {
                    skipTsErrorCompleted = true;
                    PlayerLog.debug(logPrefix(), "setConfig player enable hls skip ts num >= 5 error completed!");
                } else {
                    skipTsErrorCompleted = false;
                    PlayerLog.debug(logPrefix(), "setConfig player disable hls skip ts num >= 5 error completed!");
                }
                break;
            }
            case 2019052701: {
                // Only 1 or 2 enable the md5 check. It is used only for local m3u8 files in
                // setDataSource.
                if (arg_value == 1 || arg_value == 2) {
                    md5CheckType = arg_value;
                    PlayerLog.debug(logPrefix(), "setConfig player enable local hls file play md5 check, type:" + arg_value);
                } else {
                    md5CheckType = 0;
                    PlayerLog.debug(logPrefix(), "setConfig player disable local hls file play md5 check");
                }
                break;
            }
            case 2019053101: {
                if (1 == arg_value) {
                    mgtvMediaCodec = true;
                    PlayerLog.info(logPrefix(), "setConfig player enable mgtvmediacodec(support async create codec)!");
                } else {
                    mgtvMediaCodec = false;
                    PlayerLog.info(logPrefix(), "setConfig player disable mgtvmediacodec(support async create codec)!");
                }
                break;
            }
            case 2019081201: {
                // Used only with setNoSeekSource(true) and a value of 0 or more; releaseState
                // returns it to -1.
                videoStartTime = arg_value;
                PlayerLog.debug(logPrefix(), "setConfig player prepare video start time(ms): " + arg_value);
                break;
            }

            case 2019090401: {
                if (1 == arg_value) {
                    hdjMode = true;
                    PlayerLog.debug(logPrefix(), "setConfig player enable HDJ mode!");
                } else {
                    hdjMode = false;
                    PlayerLog.debug(logPrefix(), "setConfig player disable HDJ mode!");
                }
                break;
            }

            case 2019090402: {
                if (1 == arg_value) {
                    hdjUrlIsLast = true;
                    PlayerLog.debug(logPrefix(), "setConfig player HDJ URL is last!");
                } else {
                    hdjUrlIsLast = false;
                    PlayerLog.debug(logPrefix(), "setConfig player HDJ url is not last!");
                }
                break;
            }
            case 2019121101: {
                if (1 == arg_value) {
                    // setDataSource overwrites this from mgtvMediaCodec, so it only lasts until
                    // the next source is set.
                    mgtvCodecFlushCheck = true;
                    PlayerLog.debug(logPrefix(), "setConfig player enable mgtvmediacodec(support async flush)!");
                } else {
                    mgtvCodecFlushCheck = false;
                    PlayerLog.debug(logPrefix(), "setConfig player disable mgtvmediacodec(support async flush)!");
                }
                break;
            }

            case 2019121102: {
                // setDataSource overwrites this from the flush blacklist, so it only lasts until
                // the next source is set.
                if (1 == arg_value) {
                    codecFlushRecreate = true;
                    PlayerLog.debug(logPrefix(), "setConfig player enable mediacodec(support flush to recreate codec)!");
                } else {
                    codecFlushRecreate = false;
                    PlayerLog.debug(logPrefix(), "setConfig player disable mediacodec(support flush to recreate codec)!");
                }
                break;
            }

            default: {
                PlayerLog.warn(logPrefix(), "setConfig unknown arg_type:" + arg_type + ",arg_value:" + arg_value);
                break;
            }
        }
    }

    /**
     * Only the log thread name key is known; it is sent as log_thread_name at the next
     * setDataSource.
     */
    public void setStringConfig(int arg_type, String arg_svalue) {
        switch (arg_type) {

            case 2018042501: {
                logThreadName = arg_svalue;
                PlayerLog.debug(logPrefix(), "setConfig player log thread name:" + logThreadName);
                break;
            }
            default: {
                PlayerLog.warn(logPrefix(), "setConfig unknown arg_type:" + arg_type + ",arg_svalue:" + arg_svalue);
                break;
            }
        }
    }

    /**
     * Returns this so calls can be chained.
     */
    public PlayerController setSourceHandler(PlayerReporter handler) {
        switchHandler = handler;
        return this;
    }

    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    /**
     * Switches the running source using the same type codes as dataSourceType: 0 native, 1 proxy,
     * 2 P2P direct. P2P with a live task on a native player builds a switch source and returns;
     * without one the report becomes 3 and path is used. Type 1 uses the proxy path when given. On
     * a non-native player type 2 keeps code 1 and plays path.
     */
    public void switchVideoSource(int switchType, String path, IP2pTask switchP2ptask, String switchProxyPath, int url_index, int inClientTimeoutMs, int failMode)
            throws IOException, IllegalArgumentException, IllegalStateException {
        clearSwitchState();
        // Example: switchType 1 stores code 2 and switchType 2 stores code 1.
        switchP2pType = getP2pTypeCode(switchType);
        switchP2pTask = switchP2ptask;
        MediaPlayerApi imgoPlayer = getActivePlayer();
        if (imgoPlayer instanceof ImgoMediaPlayerLib) {
            if ((switchType == 2)) {
                if (switchP2ptask != null
                        && P2pMgr.isTaskExist(switchP2ptask)) {
                    MGTVP2pDirectMediaDataSource.Config config = new MGTVP2pDirectMediaDataSource.Config()
                            .setConnectTimeOutUs(TimeUtil.toMicros(connectTimeout))
                            .setReciveDataTimeOutUs(TimeUtil.toMicros(dataTimeout));
                    switchDataSource = new MGTVP2pDirectMediaDataSource(this, path, switchType, switchP2ptask.getImgoTask(), config);
                    switchDataSource.setLogTag("switch");
                    ((ImgoMediaPlayerLib) imgoPlayer).switchVideoSource(
                            switchDataSource, path, url_index,
                            inClientTimeoutMs, failMode);
                    return;
                } else
                    switchP2pType = 3;
            }
        }

        // An empty or null proxy path falls back to path.
        if (switchType == 1
                && !StringUtil.isEmpty(switchProxyPath)) {
            player.switchVideoSource(switchProxyPath, url_index, inClientTimeoutMs,
                    failMode);
        } else {
            player.switchVideoSource(path, url_index, inClientTimeoutMs, failMode);
        }
    }

    /**
     * Switches through player with the path as given after resetting the switch report to 0; no
     * P2P or proxy choice is made.
     */
    public void switchVideoSourceNative(String path, int url_index, int inClientTimeoutMs, int failMode) throws IOException, IllegalArgumentException, IllegalStateException {
        clearSwitchState();
        player.switchVideoSource(path, url_index, inClientTimeoutMs, failMode);
    }

    /**
     * Synchronized on the controller, so two loop switches cannot run at once; no other method
     * here is synchronized. The dataSourceType parameter shadows the field, so the field is
     * written as this.dataSourceType. Returns the result of whichever player's loop switch is
     * used.
     */
    public synchronized int loopSwitchSource(int dataSourceType, String path, IP2pTask p2pTask, String proxyPath, int loopPlayerType, int stream_type) throws IllegalStateException,
            OutOfMemoryError {
        prepareStartTime = System.currentTimeMillis();
        clearSwitchState();
        clearDataSource();
        setP2pType(dataSourceType);
        // Marks a loop switch in progress; resetState clears it.
        loopSwitching = true;
        sourceSwitched = false;
        p2pPath = path;
        playUrl = path;
        this.p2pTask = p2pTask;
        this.proxyPath = proxyPath;

        this.loopPlayerType = loopPlayerType;

        // P2P direct needs a native active player, a task, an m3u8 path and a task P2pMgr still
        // knows; then the native loop switch gets the new mainDataSource.
        if (dataSourceType == 2) {
            MediaPlayerApi imgoPlayer = getActivePlayer();
            if (imgoPlayer instanceof ImgoMediaPlayerLib) {
                if (p2pTask != null && UrlUtil.isM3u8(p2pPath) &&
                        P2pMgr.isTaskExist(p2pTask)) {
                    MGTVP2pDirectMediaDataSource.Config config = new MGTVP2pDirectMediaDataSource.Config()
                            .setConnectTimeOutUs(TimeUtil.toMicros(connectTimeout))
                            .setReciveDataTimeOutUs(TimeUtil.toMicros(dataTimeout));
                    if (null != ffmpegPlayer)
                        ffmpegPlayer.setOption(4, "video-source-type", streamType);

                    mainDataSource = new MGTVP2pDirectMediaDataSource(this, p2pPath, streamType, p2pTask.getImgoTask(), config);
                    mainDataSource.setLogTag("loop");
                    mainDataSource.setInfoListener(new LoopP2pInfoListener(this));
                    PlayerLog.info(logPrefix(), "switchLoopSource MGTVP2pDirectMediaDataSource");
                    return ((ImgoMediaPlayerLib) imgoPlayer).loopSwitchVideoSource(mainDataSource, path, loopPlayerType, stream_type,
                            0);
                } else {
                    // Only a native player with failed P2P checks reports 3; a non-native player
                    // skips the report, and both fall through to the plain URL below.
                    if (null != reportParams) {
                        reportParams.setP2ps(3);
                    }
                }
            }
        } else if (dataSourceType == 1) {
            // A non-empty proxy path is played and recorded as playUrl; without one the switch
            // falls through to the plain path.
            if (!StringUtil.isEmpty(proxyPath)) {
                this.dataSourceType = 1;
                playUrl = proxyPath;
                return player.loopSwitchVideoSource(proxyPath, loopPlayerType, stream_type, 0);
            }
        }

        // The field is written directly, so the code reported by setP2pType above stays as it was.
        this.dataSourceType = 0;
        return player.loopSwitchVideoSource(path, loopPlayerType, stream_type, 0);
    }

    public String getUserAgent() {
        return userAgent;
    }

    /**
     * Names used in setDataSource log lines; any type other than 0, 1 or 2 prints "NONE".
     */
    public String getPlayerTypeName(int type) {
        switch (type) {
            case 0:
                return "NORMAL";
            case 1:
                return "PROXY";
            case 2:
                return "P2PDIRECT";
        }
        return "NONE";
    }

    /**
     * Maps data source types to report codes, swapping 1 and 2: native 0 stays 0, proxy 1 becomes
     * 2, P2P direct 2 becomes 1, and anything else reports 0. Code 3, the P2P fallback, is never
     * produced here and is reported directly.
     */
    public final int getP2pTypeCode(int type) {
        int ret = 0;
        switch (type) {
            case 0:
                ret = 0;
                break;
            case 1:
                ret = 2;
                break;
            case 2:
                ret = 1;
                break;
            default:
                ret = 0;
        }
        return ret;
    }

    /**
     * Example: setP2pType(2) stores 2 and reports 1; without reportParams only the type is stored.
     */
    public void setP2pType(int type) {
        dataSourceType = type;
        if (null != reportParams) {
            reportParams.setP2ps(getP2pTypeCode(type));
        }
    }

    public boolean isSystemPlayer() {
        return playerType == 0;
    }

    public boolean isNotSystemPlayer() {
        return playerType != 0;
    }

    public boolean isFfmpegPlayerActive() {
        return isFfmpegPlayer(getActivePlayer());
    }

    public boolean isLoopSwitching() {
        return loopSwitching;
    }

    /**
     * Sets the tag on logVersion only; logTag and logPrefix are unchanged. Ignored while
     * logVersion is null.
     */
    public void setLogTag(String logTag) {
        if (null != logVersion)
            logVersion.setTag(logTag);
    }

    public String altUrl;

    public String getSourceUrlOverride() {
        return sourceUrlOverride;
    }

    public String getLastUrl() {
        return lastUrl;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public String getBackupUrl() {
        return backupUrl;
    }

    /**
     * Enables the category 1 start-position options in setDataSource, but only while
     * videoStartTime is 0 or more.
     */
    public void setNoSeekSource(boolean enabled) {
        useVideoStartTime = enabled;
    }

    /**
     * True for any key-frame backup mode above 0.
     */
    public boolean hasCacheSource() {
        return keyFrameBackupMode > 0;
    }

    public long getMaxDnsMs() {
        return maxDnsMs;
    }

    public int getMaxDnsType() {
        return maxDnsType;
    }

    /**
     * True for any dnsCacheEnable above 0, as sent in dns_cache_enable.
     */
    public boolean isDnsCacheOn() {
        return dnsCacheEnable > 0;
    }

    public void stopRecordVideo() throws IOException, IllegalArgumentException,
            IllegalStateException {
        MediaPlayerApi imgoPlayer = getActivePlayer();
        if (imgoPlayer instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib) imgoPlayer).stopRecordVideo();
        }
    }

    public void setPlaybackStep(int step) {
        MediaPlayerApi imgoPlayer = getActivePlayer();
        if (imgoPlayer instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib) imgoPlayer).setPlaybackStep(step);
        }
    }

    public void setMgtvPlayer(MgtvMediaPlayer player) {
        this.mgtvPlayer = player;
    }

    /**
     * Unwraps a ProxyMediaPlayer to its target so instanceof ImgoMediaPlayerLib checks see the
     * real player; with no proxy, or a proxy without a target, it returns player. The native-only
     * features in this class call it.
     */
    public MediaPlayerApi getActivePlayer() {
        if (player instanceof ProxyMediaPlayer) {
            ProxyMediaPlayer proxyPlayer = (ProxyMediaPlayer) player;
            MediaPlayerApi activePlayer = proxyPlayer.getTargetPlayer();
            if (activePlayer != null) return activePlayer;
        }
        return player;
    }

    /**
     * Recording state, start and stop reach only a native active player; otherwise this reports
     * false and the other two do nothing.
     */
    public boolean isVideoRecording() {
        MediaPlayerApi imgoPlayer = getActivePlayer();
        if (imgoPlayer instanceof ImgoMediaPlayerLib) {
            return ((ImgoMediaPlayerLib) imgoPlayer).isVideoRecording();
        }
        return false;
    }

    public void startRecordVideo(String path) throws IOException,
            IllegalArgumentException, IllegalStateException {
        MediaPlayerApi imgoPlayer = getActivePlayer();
        if (imgoPlayer instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib) imgoPlayer).startRecordVideo(path);
        }
    }

    public IP2pTask getP2pTask() {
        return p2pTask;
    }

    public boolean isForceHwDecoder() {
        return forceHwDecoder;
    }

    /**
     * Bit rate, cached bytes and cached time come from a native active player only; otherwise each
     * returns 0.
     */
    public long getBitRate() {
        MediaPlayerApi imgoPlayer = getActivePlayer();
        if (imgoPlayer instanceof ImgoMediaPlayerLib) {
            return ((ImgoMediaPlayerLib) imgoPlayer).getBitRate();
        }
        return 0;
    }

    public long getAVCachedBytes() {
        MediaPlayerApi imgoPlayer = getActivePlayer();
        if (imgoPlayer instanceof ImgoMediaPlayerLib) {
            return ((ImgoMediaPlayerLib) imgoPlayer).getAVCachedBytes();
        }
        return 0;
    }

    public long getAVCachedTimeMs() {
        MediaPlayerApi imgoPlayer = getActivePlayer();
        if (imgoPlayer instanceof ImgoMediaPlayerLib) {
            return ((ImgoMediaPlayerLib) imgoPlayer).getAVCachedTimeMs();
        }
        return 0;
    }

    public boolean isSeekPending() {
        return seekPending;
    }

    public int getBufferingPercent() {
        return player.getBufferingPercent();
    }

    /**
     * Passes the level to a native active player only; other players ignore the call.
     */
    public void nativeCrashTest(int crash_level) {
        MediaPlayerApi imgoPlayer = getActivePlayer();
        if (imgoPlayer instanceof ImgoMediaPlayerLib) {
            ((ImgoMediaPlayerLib) imgoPlayer).nativeCrashTest(crash_level);
        }
    }

    public float getAVDiff() {
        MediaPlayerApi imgoPlayer = getActivePlayer();
        if (imgoPlayer instanceof ImgoMediaPlayerLib) {
            return ((ImgoMediaPlayerLib) imgoPlayer).getAVDiff();
        }
        return 0;
    }

    /**
     * The long position is narrowed to int, like getDuration.
     */
    public int getCurrentPosition() {
        return (int) player.getCurrentPosition();
    }

    public int getBufferedPercentage() {
        return player.getBufferedPercentage();
    }

    /**
     * Clears session state before releasing the player; the controller keeps its reference to the
     * released player.
     */
    public void release() {
        releaseState();
        player.release();
    }

    public void setWarningListener(MgtvPlayerListener.OnWarningListener onWarningListener) {
        warningListener = onWarningListener;
    }

    /**
     * Optional report target; every P2P code write checks it for null first.
     */
    public ReportParams reportParams;

    public void setReportParams(ReportParams reportParams) {
        this.reportParams = reportParams;
    }

    /**
     * ds_http_dns is 1 only for enabled FREE_HTTP_DNS, and only while imgoHlsDataSource is on.
     */
    public void setDnsMode(boolean enabled, DnsConfig.DnsMode mode) {
        dnsModeEnabled = enabled;
        dnsMode = mode;
    }

    public PlayerController setLoopHandler(PlayerReporter handler) {
        loopSourceHandler = handler;
        return this;
    }

    public int tcpDownloadSpeed;

    /**
     * Returns tcpSpeedSample, which resetState zeroes.
     */
    public int getHandleType() {
        return tcpSpeedSample;
    }

    /**
     * Output and decode rates come from a native active player; otherwise each returns -1.
     */
    public float getOutputFps() {
        MediaPlayerApi imgoPlayer = getActivePlayer();
        if (imgoPlayer instanceof ImgoMediaPlayerLib) {
            return ((ImgoMediaPlayerLib) imgoPlayer).getVideoOutputFramesPerSecond();
        }
        return -1;
    }

    public float getDecodeFps() {
        MediaPlayerApi imgoPlayer = getActivePlayer();
        if (imgoPlayer instanceof ImgoMediaPlayerLib) {
            return ((ImgoMediaPlayerLib) imgoPlayer).getVideoDecodeFramesPerSecond();
        }
        return -1;
    }

    /**
     * From API 14 it delegates to getSnapshot, which adds -1 sizing and clamping. Below that only
     * a native player can capture, into one ARGB int per pixel, so 320x180 needs 57600 ints. A
     * getPicture32 result of 0 or less returns null.
     */
    public Bitmap captureFrame(int outWidth, int outHeight) {
        if (BuildHelper.isApi14_IceCreamSandwichOrLater()) {
            return getSnapshot(outWidth, outHeight);
        }
        if (!(getActivePlayer() instanceof ImgoMediaPlayerLib)) {
            PlayerLog.warn(logPrefix(), "playerdev Don't support current player:" + playerType);
            return null;
        }
        int size = outWidth * outHeight;
        int[] buffer = new int[size];

        int ret = ((ImgoMediaPlayerLib) getActivePlayer()).getPicture32(outWidth, outHeight, buffer);
        if (ret <= 0) {
            PlayerLog.warn(logPrefix(), "playerdev getPicture32 failed ");
            return null;
        }

        return Bitmap.createBitmap(buffer, outWidth, outHeight, Bitmap.Config.ARGB_8888);
    }

    /**
     * @param outWidth  capture frame width, -1 for the video width
     * @param outHeight capture frame height, -1 for the video height
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public Bitmap getSnapshot(int outWidth, int outHeight) {
        // -1 means the current video size. Example: video 1280x720 with a request of 1920 by -1
        // becomes 1920x720, and the clamp below then gives 1280x720. Other negative sizes return
        // null.
        int width = outWidth == -1 ? videoWidth : outWidth;
        int height = outHeight == -1 ? videoHeight : outHeight;
        if (width < 0 || height < 0) {
            PlayerLog.warn(logPrefix(), "playerdev setting video scale w/h is invalid,w:" + width + ",h:" + height);
            return null;
        }

        // Runs after the -1 substitution, so an unknown video size rejects every request.
        if (videoWidth == 0 || videoHeight == 0) {
            PlayerLog.warn(logPrefix(), "playerdev current video w/h is 0");
            return null;
        }

        width = Math.min(videoWidth, width);
        height = Math.min(videoHeight, height);

        // A TextureRenderView is read directly; any exception from it returns null without trying
        // the native path.
        if (null != renderSurfaceHolder) {
            IMgtvRenderView renderView = renderSurfaceHolder.getRenderView();
            if (renderView instanceof TextureRenderView) {
                try {
                    TextureRenderView textureRenderView = (TextureRenderView) renderView;
                    return textureRenderView.getBitmap(width, height);
                } catch (Exception e) {
                    PlayerLog.warn(logPrefix(), "skip getSnapshot14 TextureRenderView getBitmap cause:" + e.getMessage());
                    e.printStackTrace();
                    return null;
                }
            }
        }

        // Without a texture view, only the native player can capture frames.
        if (!(getActivePlayer() instanceof ImgoMediaPlayerLib)) {
            PlayerLog.warn(logPrefix(), "playerdev Don't support current player:" + playerType);
            return null;
        }

        // One int per pixel, width times height after clamping.
        int size = width * height;
        int[] buffer = new int[size];

        int ret = ((ImgoMediaPlayerLib) getActivePlayer()).getPicture32(width, height, buffer);
        if (ret <= 0) {
            PlayerLog.warn(logPrefix(), "playerdev getPicture32 failed ");
            return null;
        }

        return Bitmap.createBitmap(buffer, width, height, Bitmap.Config.ARGB_8888);
    }

    // snapshots need a known video size and either a texture view or the ffmpeg player
    public boolean isSnapshotSupported() {
        // Either a texture view or a native active player is enough, but only once both video
        // dimensions are above 0.
        boolean supported = false;
        if (videoWidth > 0 && videoHeight > 0) {
            IMgtvRenderView.ISurfaceHolder holder = renderSurfaceHolder;
            if (holder != null && holder.getRenderView() instanceof TextureRenderView) {
                supported = true;
            }
            if (getActivePlayer() instanceof ImgoMediaPlayerLib) {
                supported = true;
            }
        }
        return supported;
    }

    /**
     * Returns 2 for TextureRenderView, 1 for SurfaceRenderView and 0 for null or any other view;
     * resetVideoPath treats 2 specially.
     */
    public int getRenderViewType(IMgtvRenderView view) {
        if (view != null) {
            if (view instanceof TextureRenderView) {
                return 2;
            }
            if (view instanceof SurfaceRenderView) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Intervals of 0 or less and non-native players are ignored.
     */
    public void setFrameTimeNotify(int msTimeClockNotify) {
        MediaPlayerApi imgoPlayer = getActivePlayer();
        if (imgoPlayer instanceof ImgoMediaPlayerLib && msTimeClockNotify > 0) {
            ((ImgoMediaPlayerLib) imgoPlayer).setVideoFrameTimeMsClockNotify(
                    msTimeClockNotify
            );
        }
    }

    /**
     * Cleared by releaseState; getSessionId and the static accessor read it.
     */
    public String sessionId;

    /**
     * Releases session state, then resets the player. An error from resetState becomes
     * onError(7000006, 11) for OutOfMemoryError or 12 for any other Throwable and returns false,
     * but only with an error listener set; without one the failure is ignored and true is
     * returned.
     */
    public boolean resetPlayer() {
        switchedPosition = 0;
        releaseState();
        try {
            resetState();
        } catch (OutOfMemoryError e) {
            if (errorListener != null) {
                errorListener.onError(7000006, 11);
                return false;
            }
        } catch (Throwable e) {
            if (errorListener != null) {
                errorListener.onError(7000006, 12);
                return false;
            }
        }

        return true;
    }

    /**
     * Ignored while player is null.
     */
    public void setVolume(float leftVolume, float rightVolume) {
        if (player != null)
            player.setVolume(leftVolume, rightVolume);
    }

    /**
     * Replaces the decoder with the native one and re-prepares path. The player is stopped and
     * released first; it continues only when a display holder is known, setting type 1 and
     * creating a native player when needed. Failures then return the error listener's answer, and
     * with no player the listener decides at once. Otherwise it returns true, including when no
     * holder was known.
     */
    public final boolean resetVideoPathToFfmpeg(String path, int what, int extra) {
        if (player != null) {
            player.stop();
            player.release();
            if (surfaceHolder != null || renderSurfaceHolder != null) {
                try {
                    PlayerLog.warn(logPrefix(), "------playerdev----reprepare Imgomediaplayer change decoder to ffmpeg   url:" + path);
                    playerType = 1;
                    prepareStartTime = 0;
                    // A new native player is created when none exists yet or the existing one was
                    // just released as the active player, and it becomes the active player.
                    if (ffmpegPlayer == null || ffmpegPlayer == player) {
                        ffmpegPlayer = new ImgoMediaPlayerLib(context, startBundle);
                        player = ffmpegPlayer;
                        // The new player has none of the adapters, so they are reattached before
                        // its source is set.
                        attachListeners();
                    }
                    // playerType is now 1 and ffmpegPlayer exists, so the native option block runs
                    // for this source.
                    setDataSource(path);
                    if (surfaceHolder != null) {
                        player.setDisplay(surfaceHolder);
                    } else if (renderSurfaceHolder != null) {
                        renderSurfaceHolder.bindToMediaPlayer(this);
                    }
                    player.prepareAsync();
                    if (infoListener != null) {
                        // Tells infoListener about the decoder change with onInfo(5, 503), the
                        // same event resetVideoPath sends for a 2 to 1 change.
                        infoListener.onInfo(5, 503);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (errorListener != null) {
                        return errorListener.onError(what, extra);
                    }
                }
            }
        } else {
            if (errorListener != null) {
                return errorListener.onError(what, extra);
            }
        }
        return true;
    }

    /**
     * Targets player type 1, the software decode path used by setDataSource.
     */
    public boolean resetVideoPathSoftware(String path, int what, int extra) {
        return resetVideoPath(path, what, extra, 1);
    }

    /**
     * Re-prepares path on the same player object with another decoder type. The player is paused,
     * detached and reset, then speed and frame-clock notify are reapplied before the type changes.
     * A texture render view only gets onInfo(200001, type) and true, with no new source. Otherwise
     * the source is set and prepared again.
     */
    public boolean resetVideoPath(String path, int what, int extra, int targetPlayerType) {
        int oldPlayerType = playerType;
        if (player != null) {
            player.pause();
            player.setDisplay(null);
            // After a source switch, the current position is kept in switchedPosition before the
            // reset clears player state.
            if (sourceSwitched) {
                switchedPosition = (int) player.getCurrentPosition();
            }
            try {
                // resetState also resets the player; OutOfMemoryError reports 7000006 with 10, and
                // any other throwable leaves this method.
                resetState();
            } catch (OutOfMemoryError e) {
                if (errorListener != null) {
                    return errorListener.onError(7000006, 10);
                }
            }

            // Reapplied after the reset from the last requested speed.
            player.setPlaybackSpeed(playbackSpeed);
            if (null != mgtvPlayer) {
                setFrameTimeNotify(mgtvPlayer.getVideoFrameClockNotifyMs());
            }

            try {
                PlayerLog.warn(logPrefix(), "------playerdev----reprepare " +
                        "resetVideoPath2TargetPlayerType " + oldPlayerType + "->" + targetPlayerType + " url:" + path);
                playerType = targetPlayerType;
                // Render view type 2 is a TextureRenderView.
                if ((null != renderSurfaceHolder) && (null != renderSurfaceHolder.getRenderView())
                        && getRenderViewType(renderSurfaceHolder.getRenderView()) == 2) {
                    if (null != infoListener) {
                        infoListener.onInfo(200001,
                                playerType);
                    }
                    return true;
                }

                // Zeroed so setDataSource stamps a fresh prepare start.
                prepareStartTime = 0;
                setDataSource(path);

                if (null != surfaceHolder) {
                    player.setDisplay(surfaceHolder);
                } else if (null != renderSurfaceHolder) {
                    renderSurfaceHolder.bindToMediaPlayer(this);
                }
                player.prepareAsync();

                PlayerLog.info(logPrefix(), " resetVideoPath2TargetPlayerType " +
                        oldPlayerType + "-> " + targetPlayerType + " success");

                // Only a change from 2 to 1 sends onInfo(5, 503).
                if (oldPlayerType != targetPlayerType && oldPlayerType == 2 &&
                        targetPlayerType == 1) {
                    if (null != infoListener) {
                        infoListener.onInfo(5,
                                503);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                PlayerLog.info(logPrefix(), " resetVideoPath2FFmpeg HW -> SW failed");
                if (null != errorListener) {
                    return errorListener.onError(what, extra);
                }
            }
        } else {
            PlayerLog.info(logPrefix(), " resetVideoPath2TargetPlayerType " +
                    oldPlayerType + "-> " + targetPlayerType + " failed");
            if (null != errorListener) {
                return errorListener.onError(what, extra);
            }
        }

        return true;
    }

    public String getP2pPath() {
        return p2pPath;
    }

    /**
     * True only for ImgoMediaPlayerLib instances; null gives false.
     */
    public static boolean isFfmpegPlayer(MediaPlayerApi player) {
        if (null != player && player instanceof ImgoMediaPlayerLib) {
            return true;
        }
        return false;
    }

    /**
     * playUrl holds the last path given to setDataSource or loopSwitchSource, or the proxy path
     * after a proxy loop switch.
     */
    public boolean isM3u8Source() {
        return UrlUtil.isM3u8(playUrl);
    }

    /**
     * Puts the adapters that initPlayer and the listener setters attached on a replacement player.
     */
    public final void attachListeners() {
        player.setOnSourceNetHandledListener(sourceNetHandler);
        player.setOnStreamInfoListener(streamInfoHandler);
        player.setOnLoopSwitchSourceListener(loopSwitchHandler);
        // The setters reuse infoHandler, infoStringHandler and errorHandler and build new adapters
        // for the other listeners.
        if (infoListener != null) setInfoListener(infoListener);
        if (infoStringListener != null) setInfoStringListener(infoStringListener);
        if (preparedListener != null) setPreparedListener(preparedListener);
        if (bufferingUpdateListener != null) setBufferingUpdateListener(bufferingUpdateListener);
        if (videoSizeListener != null) setVideoSizeListener(videoSizeListener);
        if (seekCompleteListener != null) setSeekCompleteListener(seekCompleteListener);
        if (completionListener != null) setCompletionListener(completionListener);
        if (errorListener != null) setErrorListener(errorListener);
        if (bufferingTimeoutListener != null) setBufferingTimeoutListener(bufferingTimeoutListener);
        if (switchSourceListener != null) setSwitchSourceListener(switchSourceListener);
        if (recordVideoListener != null) setRecordVideoListener(recordVideoListener);
    }

    // this player keeps no SIE state
    public boolean isSieActive() {
        return false;
    }

    public String getSieInfo() {
        return "";
    }

    // stream info that PlayerInfoHandler records
    public String videoDecoderName;
    public String audioDecoderName;
    public String drmMethodName;
    public String hlsSegSizeInfo;
    public boolean hlsSegInfoError;
    public String lastSegInfoErrFileName;
    public String dnsAbortTime;

    // the time to find the stream info, which NetEventListener records with the other load times
    public long findStreamInfoTime = -1;

    // Accessors for the adapters. getDnsTime reads the largest DNS time so far; the data source path
    // and URL are currentUrl.
    public static void setVideoWidth(PlayerController controller, int value) { controller.videoWidth = value; }
    public static void setVideoHeight(PlayerController controller, int value) { controller.videoHeight = value; }
    public static MgtvPlayerListener.OnVideoSizeChangedListener getVideoSizeListener(PlayerController controller) { return controller.videoSizeListener; }
    public static MgtvPlayerListener.OnBufferingTimeoutListener getBufferingTimeoutListener(PlayerController controller) { return controller.bufferingTimeoutListener; }
    public static MgtvPlayerListener.OnSourceNetHandledListener getSourceNetHandledListener(PlayerController controller) { return controller.sourceNetHandledListener; }
    public static MgtvPlayerListener.OnWarningListener getWarningListener(PlayerController controller) { return controller.warningListener; }
    public static MgtvPlayerListener.OnInfoListener getInfoListener(PlayerController controller) { return controller.infoListener; }
    public static MgtvMediaPlayer getMgtvPlayer(PlayerController controller) { return controller.mgtvPlayer; }
    public static MediaPlayerApi getActivePlayer(PlayerController controller) { return controller.getActivePlayer(); }
    public static String getSessionId(PlayerController controller) { return controller.sessionId; }
    public static String getLogTag(PlayerController controller) { return controller.logPrefix(); }
    public static void setVideoDecoderName(PlayerController controller, String value) { controller.videoDecoderName = value; }
    public static String getVideoDecoderName(PlayerController controller) { return controller.videoDecoderName; }
    public static void setAudioDecoderName(PlayerController controller, String value) { controller.audioDecoderName = value; }
    public static String getAudioDecoderName(PlayerController controller) { return controller.audioDecoderName; }
    public static void setDrmMethodName(PlayerController controller, String value) { controller.drmMethodName = value; }
    public static String getDrmMethodName(PlayerController controller) { return controller.drmMethodName; }
    public static void setHlsSegSizeInfo(PlayerController controller, String value) { controller.hlsSegSizeInfo = value; }
    public static String getHlsSegSizeInfo(PlayerController controller) { return controller.hlsSegSizeInfo; }
    public static void setHlsSegInfoError(PlayerController controller, boolean value) { controller.hlsSegInfoError = value; }
    public static void setLastSegInfoErrFileName(PlayerController controller, String value) { controller.lastSegInfoErrFileName = value; }
    public static String getLastSegInfoErrFileName(PlayerController controller) { return controller.lastSegInfoErrFileName; }
    public static void setDnsAbortTime(PlayerController controller, String value) { controller.dnsAbortTime = value; }
    public static String getDnsAbortTime(PlayerController controller) { return controller.dnsAbortTime; }
    public static boolean isNoTimeAdjust(PlayerController controller) { return controller.noTimeAdjust; }
    public static long getPrepareStartTime(PlayerController controller) { return controller.prepareStartTime; }
    /**
     * Writes prepared, which releaseState clears.
     */
    public static void setPrepareFlag(PlayerController controller, boolean value) { controller.prepared = value; }
    public static long getRetryCount(PlayerController controller) { return controller.retryCounter; }
    public static void setRetryCounter(PlayerController controller, long value) { controller.retryCounter = value; }
    public static long getMaxReconnectCount(PlayerController controller) { return controller.reconnectCount; }
    public static void setSourceUrl(PlayerController controller, String value) { controller.sourceUrl = value; }
    public static String getSourceUrl(PlayerController controller) { return controller.sourceUrl; }
    public static String extractHttpUrl(PlayerController controller, String url) { return controller.extractHttpUrl(url); }
    public static void setHttpConnectError(PlayerController controller, int value) { controller.httpConnectError = value; }
    public static void setIoType(PlayerController controller, int value) { controller.ioType = value; }
    public static int getIoType(PlayerController controller) { return controller.ioType; }
    public static boolean isTimeoutAfterFrameDisabled(PlayerController controller) { return controller.timeoutAfterFrameDisabled; }
    public static boolean isUseVideoStartTime(PlayerController controller) { return controller.useVideoStartTime; }
    public static boolean isSpeedPlayMode(PlayerController controller) { return controller.speedPlayMode; }
    /**
     * Writes currentUrl, which resetState clears.
     */
    public static void setDataSourcePath(PlayerController controller, String value) { controller.currentUrl = value; }
    public static String getDataSourceUrl(PlayerController controller) { return controller.currentUrl; }
    public static long getDnsTime(PlayerController controller) { return controller.maxDnsMs; }
    public static void setMaxDnsMs(PlayerController controller, long value) { controller.maxDnsMs = value; }
    public static void setMaxDnsType(PlayerController controller, int value) { controller.maxDnsType = value; }
    public static void setTcpConnectTime(PlayerController controller, long value) { controller.tcpConnectTime = value; }
    public static void setHttpResponseTime(PlayerController controller, long value) { controller.httpResponseTime = value; }
    public static void setFindStreamInfoTime(PlayerController controller, long value) { controller.findStreamInfoTime = value; }
    public static void setFirstBufferTime(PlayerController controller, long value) { controller.firstBufferTime = value; }
}
