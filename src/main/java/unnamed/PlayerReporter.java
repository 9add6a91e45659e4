/*
 * Collects playback events from an MgtvMediaPlayer and a ReportParams object and turns each one
 * into an entity: page view, video view, buffer, seek, heartbeat, error or end. Each entity is
 * flattened into a string map and handed to one delivery path. Every entity carries a CommonEntity
 * from buildCommonEntity, which merges device info, the player's current state and the caller's
 * ReportParams, and creates the session id on first use. A five-value state gates events: after an
 * error or end has been reported, isActive is false and every later report except a page view is
 * dropped, while reportPageView resets the counters, opens a new session and reactivates
 * reporting. Buffer and seek counters and start times are shared by the paired start and end
 * calls, so an end call measures a duration only after a matching start.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.hunantv.media.player.MgtvMediaPlayer;
import com.hunantv.media.player.datasource.p2p.CdnM3u8Entity;
import com.hunantv.media.player.datasource.p2p.MGTVP2pDirectMediaDataSource;
import com.hunantv.media.player.helper.MediaCodecHelp;
import com.hunantv.media.player.libnative.IMGTVMediaDataSource;
import com.hunantv.media.player.libnative.ImgoMediaPlayerLib;
import com.hunantv.media.player.utils.CodeUtil;
import com.hunantv.media.player.utils.StringUtil;
import com.hunantv.media.player.utils.UrlUtil;
import com.hunantv.media.report.ReportParams;
import com.hunantv.media.report.entity.BufferEntity;
import com.hunantv.media.report.entity.CommonEntity;
import com.hunantv.media.report.entity.EndEntity;
import com.hunantv.media.report.entity.ErrorEntity;
import com.hunantv.media.report.entity.HeartBeatEntity;
import com.hunantv.media.report.entity.PVEntity;
import com.hunantv.media.report.entity.SeekEntity;
import com.hunantv.media.report.entity.ServiceEntity;
import com.hunantv.media.report.entity.VVEntity;

import java.util.HashMap;
import java.util.Random;

public class PlayerReporter {
    /**
     * Created lazily by buildCommonEntity, replaced by each reportPageView and overridable through
     * setSessionId, so all events between two page views share one id.
     */
    public String sessionId;
    /**
     * Incremented by reportBufferStart before sending, so the first buffer event has idx 1;
     * cleared by resetRetryState.
     */
    public int bufferCount;
    /**
     * Incremented by reportSeekStart before sending, so the first seek event has idx 1; cleared by
     * resetRetryState.
     */
    public int seekCount;
    public Context appContext;
    public ReportParams reportParams;
    public MgtvMediaPlayer player;
    /**
     * Set by reportPageView; -1 means no page view yet, and reportVideoView only reports a load
     * time when this is above zero.
     */
    public long renderStartTime = -1L;
    /**
     * Stamped by a buffer start and cleared to -1 by reportEndEvent; a buffer end measures a
     * duration only while this is above -1.
     */
    public long bufferStartTime = -1L;
    public long seekStartTime = -1L;
    /**
     * When true, buildCommonEntity reports reschg as "4" and takes p2ps from the player instead of
     * from ReportParams.
     */
    public boolean switchingSource;
    /**
     * Starts at NONE, which isActive treats as active, so events sent before any page view are
     * still dispatched.
     */
    public ReportState state;

    public PlayerReporter(Context context, MgtvMediaPlayer player) {
        this(context, player, false);
    }

    /**
     * The two-argument constructor delegates here with switchingSource false.
     */
    public PlayerReporter(Context context, MgtvMediaPlayer player, boolean switchingSource) {
        this.state = ReportState.NONE;
        this.appContext = context;
        this.player = player;
        this.switchingSource = switchingSource;
    }

    public void release() {
    }

    public void setReportParams(ReportParams reportParams) {
        this.reportParams = reportParams;
    }

    /**
     * Same as buildCommonEntity with no callback; used by every event except errors.
     */
    public final CommonEntity getCommonEntity(Context context) {
        return this.buildCommonEntity(context, null);
    }

    /**
     * End type "1" is the default, "3" wins whenever the inner-retry flag is set, and "2" is used
     * only when the end target is CHANGE_DEFINITION; the event carries zero error codes.
     */
    public void reportEnd() {
        String endType = "1";
        if (this.reportParams != null) {
            if (this.reportParams.getEnd().isInnerRetry()) {
                endType = "3";
            } else {
                switch(this.reportParams.getEnd().getTarget()) {
                    case CHANGE_DEFINITION:
                        endType = "2";
                        break;
                    default:
                        break;
                }
            }
        }

        this.reportEndEvent(endType, 0, 0);
    }

    // Buckets 4xx errors after a long leave time into half-hour slots, capped at two hours
    public final String buildErrorTime(int errorCode, int errorExtra) {
        if (this.reportParams != null) {
            // Leave time in seconds; only 4xx failures after more than 540 of them get a bucket.
            long tpl = this.reportParams.getLeaveTimeS();
            if (CodeUtil.isHttp4XX(errorCode, errorExtra) && tpl > 540L) {
                long newtpl = tpl > 7200L ? 7200L : tpl;
                // Example: leave time 3000 gives 3000 / 1800 = 1, so "err_2_<extra>"; 9000 is
                // capped at 7200, giving 4 and "err_5_<extra>"; 600 gives 0 and "err_1_<extra>".
                return "err_" + (1 + (int)(newtpl / 1800L)) + "_" + errorExtra;
            }
        }

        return null;
    }

    /**
     * Seek type "1" computes the cost from the last start; seekCount is not incremented, so idx
     * matches the start event.
     */
    public void reportSeekEnd() {
        this.reportSeek("1");
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public final String getDecoderName() {
        return MgtvMediaPlayer.getH265Decoder(false);
    }

    public final boolean isVodOrLocal() {
        // False when reportParams is null, which makes reportHeartBeat send nothing.
        return this.reportParams != null && (this.reportParams.getVideoType() == ReportParams.VideoType.VOD || this.reportParams.getVideoType() == ReportParams.VideoType.LOCAL);
    }

    /**
     * Suffix checks run in order: "-1" without a player, "1" for .m3u8 or .m3u, then "2" for .mp4,
     * "4" for .ts and "5" for .tmp, otherwise "0".
     */
    public final String getUrlFormat() {
        String urlFormat = "0";
        if (this.player != null) {
            if(!UrlUtil.isSuffixUrl(this.player.getPlayingUrl(), ".m3u8") && !UrlUtil.isSuffixUrl(this.player.getPlayingUrl(), ".m3u")) {
                if(UrlUtil.isSuffixUrl(this.player.getPlayingUrl(), ".mp4")) {
                    urlFormat = "2";
                } else if(UrlUtil.isSuffixUrl(this.player.getPlayingUrl(), ".ts")) {
                    urlFormat = "4";
                } else if(UrlUtil.isSuffixUrl(this.player.getPlayingUrl(), ".tmp")) {
                    urlFormat = "5";
                }
            } else {
                urlFormat = "1";
            }
        } else {
            urlFormat = "-1";
        }

        return urlFormat;
    }

    /**
     * Runs at the start of each page view and after each end event; it clears the counters and the
     * render start time. The inner-retry flag is consumed once; when it is not set, the end target
     * becomes CHANGE_SOURCE, so the next reportEnd falls through to type "1".
     */
    public final void resetRetryState() {
        this.bufferCount = 0;
        this.seekCount = 0;
        this.renderStartTime = -1L;
        if (this.reportParams != null) {
            if (this.reportParams.getEnd().isInnerRetry()) {
                this.reportParams.getEnd().setInnerRetry(false);
            } else {
                this.reportParams.getEnd().setTarget(ReportParams.End.Target.CHANGE_SOURCE);
            }
        }

    }

    public final boolean isActive() {
        // NONE, PV and VV count as active; only ERR and END stop reporting.
        return this.state != ReportState.ERR && this.state != ReportState.END;
    }

    /**
     * Fills the entity in three layers: device and app info, then live player state when a player
     * exists, then ReportParams. The ReportParams block runs last, so its vtp and s3 replace the
     * values derived from the player. The ref id suffix on rdtp is appended last, whatever the
     * inputs.
     */
    public final CommonEntity buildCommonEntity(Context context, ReportCallback callback) {
        CommonEntity commonEntity = new CommonEntity();
        ServiceEntity serviceEntity = commonEntity.service;
        // The id is created from appContext rather than the context argument, and only once per
        // session.
        if (this.sessionId == null) {
            this.sessionId = generateSessionId(this.appContext);
        }

        commonEntity.psuuid = this.sessionId;
        String _remoteVersion = ReportParams.GlobalSet.getsAppVersionName();
        // A version name set globally takes priority; the installed package version is the
        // fallback when it is empty.
        if (StringUtil.isEmpty(_remoteVersion)) {
            commonEntity.aver = ReportDeviceInfo.getAppVersionName(context);
        } else {
            commonEntity.aver = _remoteVersion;
        }

        commonEntity.time = String.valueOf(System.currentTimeMillis());
        commonEntity.mod = ReportDeviceInfo.getModel();
        commonEntity.mf = ReportDeviceInfo.getManufacturer();
        commonEntity.net = NetworkInfo.getNetworkType(context);
        commonEntity.sver = ReportDeviceInfo.getOsVersion();
        commonEntity.psdkv = ReportDeviceInfo.getSdkVersion();
        commonEntity.logver = LogVersion.getVersion();
        if (this.player != null) {
            commonEntity.prottp = this.buildPlayType(this.player.getPlayingUrl());
            commonEntity.vtp = this.getVideoTypeCode(this.player.getVideoType());
            commonEntity.sctp = String.valueOf(this.player.getDataSourceTypeOrdinal());
            commonEntity.ptp = this.player.getVideoFormat();
            // Normalizes the video format. Null becomes "none_<vid>" and blank becomes
            // "none2_<vid>", for example "none_123" for vid 123 or "none_none" without params.
            // "init" in any case becomes "none".
            if (commonEntity.ptp == null) {
                commonEntity.ptp = "none_" + (this.reportParams != null ? this.reportParams.getVid() : "none");
            } else if ("".equals(commonEntity.ptp.trim())) {
                commonEntity.ptp = "none2_" + (this.reportParams != null ? this.reportParams.getVid() : "none");
            } else if ("init".equalsIgnoreCase(commonEntity.ptp)) {
                commonEntity.ptp = "none";
            }

            commonEntity.renvtp = String.valueOf(this.player.getRenderViewType());
            // Example: base version "v", no retry error code and address info 5 give "v_n_5";
            // without ReportParams the last part is "n" as well.
            commonEntity.logver = commonEntity.logver + "_" + (this.player.getRetryLastErrorCode() != 0 ? "" + this.player.getRetryLastErrorCode() : "n");
            if (this.reportParams != null) {
                commonEntity.logver = commonEntity.logver + "_" + this.reportParams.getAddrInfoInt();
            } else {
                commonEntity.logver = commonEntity.logver + "_" + "n";
            }

            // Local playback reports the download SDK version; everything else reports the
            // player's max DNS type.
            if (this.reportParams != null && this.reportParams.getVideoType() == ReportParams.VideoType.LOCAL) {
                commonEntity.dnst = this.reportParams.getDownloadSDKVersion();
            } else if (this.player != null) {
                commonEntity.dnst = "" + this.player.getMaxDnsType();
            }

            // Player mode lands in s3 only for home preview and interactive types, and it survives
            // only when reportParams is null, because the block below replaces s3 with the
            // definition.
            if (this.player.getVideoType() == ReportParams.VideoType.HOME_PREVIEW || this.player.getVideoType() == ReportParams.VideoType.INTERACTIVE) {
                commonEntity.s3 = "" + this.player.getPlayerMode();
            }

            // Positions and duration are converted from milliseconds to whole seconds by integer
            // division; ct and et both take the current position.
            serviceEntity.ct = String.valueOf(this.player.getCurrentPosition() / 1000);
            serviceEntity.et = String.valueOf(this.player.getCurrentPosition() / 1000);
            serviceEntity.vts = String.valueOf(this.player.getDuration() / 1000);
        }

        commonEntity.appgn = ReportDeviceInfo.getAppPackageName(context);
        if (this.reportParams != null) {
            commonEntity.suuid = this.reportParams.getVideoSession();
            // Replaces the vtp derived from the player's own video type.
            commonEntity.vtp = this.getVideoTypeCode(this.reportParams.getVideoType());
            commonEntity.retry = String.valueOf(this.reportParams.getRetryIndex());
            if (this.switchingSource) {
                commonEntity.reschg = "4";
            } else {
                commonEntity.reschg = String.valueOf(this.reportParams.getCaseType());
            }

            commonEntity.proxy = String.valueOf(this.reportParams.getProxyType().ordinal());
            if (this.reportParams.getVideoType() == ReportParams.VideoType.LOCAL) {
                // For local files, snum1 gets a suffix. A local md5 of "0" or "1" is appended as
                // is. A blank remote md5 gives "2". A present local md5 gives "1" when it matches
                // the remote one and "0" when it does not. A blank local md5 gives "3".
                if (!"0".equalsIgnoreCase(this.reportParams.getLocalMd5()) && !"1".equalsIgnoreCase(this.reportParams.getLocalMd5())) {
                    if (this.reportParams.getRemoteMd5() == null || "".equalsIgnoreCase(this.reportParams.getRemoteMd5().trim())) {
                        commonEntity.snum1 = commonEntity.snum1 + "2";
                    } else if (this.reportParams.getLocalMd5() != null && !"".equalsIgnoreCase(this.reportParams.getLocalMd5().trim())) {
                        commonEntity.snum1 = commonEntity.snum1 + (Md5Utils.isEqual(this.reportParams.getRemoteMd5(), this.reportParams.getLocalMd5()) ? "1" : "0");
                    } else {
                        commonEntity.snum1 = commonEntity.snum1 + "3";
                    }
                } else {
                    commonEntity.snum1 = commonEntity.snum1 + this.reportParams.getLocalMd5();
                }
            } else if (this.reportParams.getVideoType() == ReportParams.VideoType.VOD) {
                // For VOD, snum1 is replaced outright by the player's max DNS time in
                // milliseconds.
                commonEntity.snum1 = String.valueOf(this.player.getMaxDnsMs());
            }

            commonEntity.abt = this.reportParams.getAbt();
            commonEntity.exCommonFields = this.reportParams.getExCommonFields();
            commonEntity.vid = this.reportParams.getVid();
            commonEntity.url = this.reportParams.getCdnip();
            if (this.reportParams.getVideoType() != ReportParams.VideoType.LOCAL) {
                commonEntity.chash = this.reportParams.getRenderType() + "_" + this.reportParams.getEnhanceQualityType();
            }

            if (this.switchingSource) {
                commonEntity.p2ps = this.player != null ? "" + this.player.getSwitchP2ps() : "00";
            } else {
                commonEntity.p2ps = "" + this.reportParams.getP2ps();
            }

            commonEntity.rdtp = "" + this.reportParams.getRenderType();
            String cdnip = this.reportParams.getCdnip();
            // Classifies the CDN host: "0" when empty, "1" for an IP literal, "2" for anything
            // else such as a host name.
            if (StringUtil.isEmpty(cdnip)) {
                commonEntity.s2 = "0";
            } else {
                boolean isIp = IpAddressUtil.isIpAddress(cdnip);
                if (isIp) {
                    commonEntity.s2 = "1";
                } else {
                    commonEntity.s2 = "2";
                }
            }

            // Overwrites any s3 set from the player mode above.
            commonEntity.s3 = this.reportParams.getDef();
            serviceEntity.bsid = this.reportParams.getBsid();
            serviceEntity.pay = this.reportParams.getPay();
            serviceEntity.fpid = this.reportParams.getFpid();
            serviceEntity.ap = this.reportParams.getAp();
            serviceEntity.def = this.reportParams.getDef();
            serviceEntity.fpn = this.reportParams.getFpn();
            serviceEntity.url = this.reportParams.getUrl();
            serviceEntity.vid = this.reportParams.getVid();
            serviceEntity.cdnip = this.reportParams.getCdnip();
            serviceEntity.plid = this.reportParams.getPlid();
            serviceEntity.fpa = this.reportParams.getFpa();
            serviceEntity.cid = this.reportParams.getCid();
            serviceEntity.istry = this.reportParams.getIstry();
            serviceEntity.isad = this.reportParams.getIsad();
            serviceEntity.pt = this.getVideoTypeCode(this.reportParams.getVideoType());
            serviceEntity.cf = this.reportParams.getCf();
            serviceEntity.switcher = this.reportParams.getSwitcher();
            serviceEntity.submit = this.reportParams.getSubmit();
            serviceEntity.bdid = this.reportParams.getBdid();
            serviceEntity.cpn = this.reportParams.getCpn();
            serviceEntity.datano = this.reportParams.getDatano();
            serviceEntity.refmdid = this.reportParams.getRefmdid();
            serviceEntity.acp = this.reportParams.getAcp();
            serviceEntity.exServiceFields = this.reportParams.getExServiceFields();
        }

        commonEntity.rdtp = commonEntity.rdtp + "_ref_" + RefIdProvider.getRefId();
        return commonEntity;
    }

    public void reportVideoView() {
        if (!this.isActive()) {
            return;
        }

        this.state = ReportState.VV;
        VVEntity vvEntity = new VVEntity();
        // Decoder name and hardware info, followed by 1 or 0 flags telling whether the codec
        // create and flush blacklists hold entries.
        vvEntity.cdtp = this.getDecoderName() + "_" + ReportDeviceInfo.getHardwareInfo() + "_cbl_" + (!MediaCodecHelp.sCreateCodecBlackList.isEmpty()?1:0) + "_fbl_" + (!MediaCodecHelp.sFlushCodecBlackList.isEmpty()?1:0);
        // Load time runs from the page view to this call. For example, a page view at 1000 ms and
        // a video view at 3500 ms give "2500"; a gap outside the 30-minute window is sent as "0".
        if (this.renderStartTime > 0L) {
            long duration = System.currentTimeMillis() - this.renderStartTime;
            if (this.isValidDuration(duration)) {
                vvEntity.ltst = String.valueOf(duration);
            } else {
                vvEntity.ltst = "0";
            }

            PlayerLog.debug("ReportManager", "reportVV render_start cost:" + duration + " ms");
        }

        if (this.player != null) {
            vvEntity.dectp = this.player.getCurrentVideoDecoderName();
            vvEntity.hddc = this.getHwSwitchCode(this.player);
            // mp is "1" when playback already sits past 10 seconds, for example after resuming
            // from a saved position.
            if (this.player.getCurrentPosition() > 10000) {
                vvEntity.mp = "1";
            } else {
                vvEntity.mp = "0";
            }

            vvEntity.cip = this.player.getLastIP();
            if (this.player.getImgoMediaPlayer() != null) {
                MediaPlayerApi playerCore = this.player.getImgoMediaPlayer().getActivePlayer();
                // Detailed startup timings and throughput exist only when the active player core
                // is ImgoMediaPlayerLib.
                if (playerCore instanceof ImgoMediaPlayerLib) {
                    ImgoMediaPlayerLib mediaPlayerLib = (ImgoMediaPlayerLib) playerCore;
                    long vvTime = mediaPlayerLib.getVVTimeStatisticVVT();
                    vvEntity.t1 = ""+mediaPlayerLib.getVVTimeStatisticT1();
                    vvEntity.t2 = ""+mediaPlayerLib.getVVTimeStatisticT2();
                    vvEntity.t3 = ""+mediaPlayerLib.getVVTimeStatisticT3();
                    vvEntity.t4 = ""+mediaPlayerLib.getVVTimeStatisticT4();
                    vvEntity.t5 = ""+mediaPlayerLib.getVVTimeStatisticT5();
                    vvEntity.t6 = ""+mediaPlayerLib.getVVTimeStatisticT6();
                    vvEntity.vvt = ""+vvTime;

                    long totalBytes = this.player.getInnerFlowDataStatistic().getTotalBytes();
                    // Bytes per second with vvTime in milliseconds, for example 500000 bytes over
                    // 2000 ms give 250000. A non-positive time sends the raw byte count instead.
                    if (vvTime > 0) {
                        vvEntity.vvs = "" + (1000 * totalBytes / vvTime);
                    } else {
                        vvEntity.vvs = "" + totalBytes;
                    }

                    ParamBuilder paramBuilder = new ParamBuilder();
                    paramBuilder.put("svc", "" + this.player.getNetdSVCTimeMs());
                    paramBuilder.put("vvb", "" + totalBytes);
                    paramBuilder.put("buft", "" + this.player.getVVbuft());
                    vvEntity.netd = paramBuilder.toString();
                }
            }
        }

        vvEntity.common = this.getCommonEntity(this.appContext);
        // For VOD, s3 gets "_s" when the source resolution equals the decoded one. Otherwise it
        // gets both sizes, for example definition "3" with source 1920x1080 and output 1280x720
        // gives "3_n_1920x1080_1280x720".
        if (vvEntity.common != null && this.player != null && this.reportParams != null && this.reportParams.getVideoType() == ReportParams.VideoType.VOD) {
            MgtvMediaPlayer.DataSourceInfo dataSourceInfo = this.player.getDataSourceInfo();
            if (dataSourceInfo != null) {
                if (dataSourceInfo.getVideoWidth() == this.player.getVideoWidth() && dataSourceInfo.getVideoHeight() == this.player.getVideoHeight()) {
                    vvEntity.common.s3 = vvEntity.common.s3 + "_s";
                } else {
                    vvEntity.common.s3 = vvEntity.common.s3 + "_n" + "_" + dataSourceInfo.getVideoWidth() + "x" + dataSourceInfo.getVideoHeight() + "_" + this.player.getVideoWidth() + "x" + this.player.getVideoHeight();
                }
            }
        }

        this.dispatchReport(this.buildParamMap(vvEntity));
    }

    /**
     * Protocol text from UrlUtil, then the getUrlFormat code, then "_" and the file format, which
     * becomes empty when the player is missing or its format is blank.
     */
    public final String buildPlayType(String url) {
        String protocol = UrlUtil.getProtocol(url);
        String fileFormat = this.player != null && this.player.getFileFormat() != null && !"".equals(this.player.getFileFormat().trim()) ? this.player.getFileFormat() : "";
        return protocol + this.getUrlFormat() + "_" + fileFormat;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void reportSeekStart() {
        // Counted before sending so this start and its later end carry the same idx.
        ++this.seekCount;
        this.reportSeek("0");
    }

    /**
     * Seek type "0" stamps the start time and any other type measures from it. A cost outside
     * isValidDuration leaves td unset rather than sending a wrong value.
     */
    public final void reportSeek(String seekType) {
        if (!this.isActive()) {
            return;
        }

        SeekEntity seekEntity = new SeekEntity();
        seekEntity.seek_type = seekType;
        seekEntity.common = this.getCommonEntity(this.appContext);
        if (seekType.equals("0")) {
            this.seekStartTime = System.currentTimeMillis();
        } else if (this.seekStartTime > -1L) {
            long seekCost = System.currentTimeMillis() - this.seekStartTime;
            if (this.isValidDuration(seekCost)) {
                seekEntity.common.service.td = String.valueOf(seekCost);
            }
        }

        // The idx is the running seek count, not a per-event number.
        seekEntity.common.service.idx = String.valueOf(this.seekCount);
        this.dispatchReport(this.buildParamMap(seekEntity));
    }

    public void reportBufferEnd(String buffer_kind) {
        this.reportBuffer("1", buffer_kind);
    }

    public static boolean isRetryableError(int errorCode, int errorExtra) {
        // The error counts as retryable when it is one of the listed codes or a P2P direct
        // timeout; getErrorCode uses this to choose the 2xx category.
        return isKnownErrorCode(errorCode, errorExtra) || MGTVP2pDirectMediaDataSource.isP2pDirectTimeoutError(errorCode, errorExtra);
    }

    public final void sendToServer(HashMap<String, String> params) {
        // Posts to DataSource.reportUrl; the reply goes to a ResponseHandler bound to this
        // reporter.
        ReportPoster.send(DataSource.reportUrl, params, new ResponseHandler(this));
    }

    public final String getVideoTypeCode(ReportParams.VideoType videoType) {
        // Maps each video type to its numeric report code; any type not listed maps to "0".
        switch(videoType) {
            case VOD:
                String vtp = "1";
                if (this.player != null) {
                    // A VOD type whose playing URL is local reports "3", the same code as LOCAL.
                    if (UrlUtil.isLocal(this.player.getPlayingUrl())) {
                        vtp = "3";
                    }
                }

                return vtp;
            case LIVE:
                return "2";
            case LOCAL:
                return "3";
            case AD_PRE:
                return "4";
            case AD_MID:
                return "5";
            case SHORT:
                return "7";
            case HOME:
                return "8";
            case FILM:
                return "9";
            case AD_BOOT:
                return "10";
            case GAME:
                return "11";
            case HOME_PREVIEW:
                return "12";
            case IMMERSIVE:
                return "13";
            case VOD_FEED:
                return "14";
            case FANTUAN:
                return "15";
            case VIP_RECOMMEND:
                return "16";
            case INTERACTIVE:
                return "17";
            case AUDIO:
                return "50";
            default:
                return "0";
        }
    }

    /**
     * The seed joins manufacturer, model and a random long and is trimmed. It is then hashed
     * together with the current time. When the hash is null or blank, the unhashed seed plus the
     * time is returned instead.
     */
    public static String generateSessionId(Context context) {
        Random randomSeed = new Random();
        long randomLong = randomSeed.nextLong();
        String sessionSeed = StringUtil.trim(ReportDeviceInfo.getManufacturer() + ReportDeviceInfo.getModel() + randomLong);
        String hashedSeed = HashUtil.hash(sessionSeed + System.currentTimeMillis());
        if (hashedSeed != null && !"".equals(hashedSeed.trim())) {
            return hashedSeed;
        }

        return sessionSeed + System.currentTimeMillis();
    }

    /**
     * Skips the isActive check so a new page view can restart reporting after ERR or END. The new
     * session id is made before the entity is built, so this event already carries it.
     */
    public void reportPageView() {
        this.resetRetryState();
        this.state = ReportState.PV;
        this.renderStartTime = System.currentTimeMillis();
        this.sessionId = generateSessionId(this.appContext);
        PVEntity pvEntity = new PVEntity();
        pvEntity.common = this.getCommonEntity(this.appContext);

        this.dispatchReport(this.buildParamMap(pvEntity));
    }

    public void reportError(int errorCode, int errorExtra, String score) {
        if (!this.isActive()) {
            return;
        }

        // State changes before sending, so any end or buffer event that follows is dropped.
        this.state = ReportState.ERR;
        ErrorEntity errorEntity = new ErrorEntity();
        // et holds the error category from getErrorCode, while sc and exr keep the raw codes.
        errorEntity.et = this.getErrorCode(this.player, errorCode, errorExtra);
        errorEntity.sc = String.valueOf(errorCode);
        errorEntity.exr = String.valueOf(errorExtra);
        ParamBuilder builder = new ParamBuilder();
        if (this.reportParams != null) {
            builder.put("lc", ""+this.reportParams.getLastErrorCodeExtra());
        }

        if (this.player != null) {
            builder.put("sr", "" + this.player.getSourceRetryCount());
            builder.put("sc", "" + this.player.getSourceRetryCode());
            builder.put("dns", this.player.getCurrentDnsDsc());
            builder.put("live", "" + this.player.isLive());
            String drmMethod = this.player.getCurrentDrmMetodName();
            if (drmMethod != null) {
                builder.put("km", drmMethod);
            }

            builder.put("imp4e", this.player.isInitMp4Error()? "1":"0");
            builder.put("ipn", "" + this.player.getLastIPCount());
            builder.put("ipi", "" + this.player.getLastIpIndex());
            builder.put("ipt", "" + this.player.getLastDnsType());
            if (this.reportParams != null) {
                builder.put("ln", UrlUtil.getFileName(this.player.getLastRequestUrl()));
            }

            IMGTVMediaDataSource imgoDataSource = null;
            if (this.player.getImgoMediaPlayer() != null) {
                imgoDataSource = this.player.getImgoMediaPlayer().getMainDataSource();
            }
            
            if (imgoDataSource instanceof MGTVP2pDirectMediaDataSource) {
                MGTVP2pDirectMediaDataSource p2pDataSource = (MGTVP2pDirectMediaDataSource) imgoDataSource;

                CdnM3u8Entity lastEntity = p2pDataSource.getLastM3u8Entity();
                if (null != lastEntity && lastEntity.isSizeError) {
                    builder.put("m3u", lastEntity.contentLength + "_" + lastEntity.httpBodySize);
                }
            }
            builder.put("vcn", this.player.getCodecName());

            builder.put("netc", this.player.isNetworkChangeWhilePlaying()?"1":"0");
            builder.put("lds", (this.player.getLastDlSize()>0)?"1":"0");
            // "1" for an IPv4 last address, "2" for IPv6, "0" for anything else, including none.
            builder.put("ipf", IpAddressUtil.isIpv4(this.player.getLastIP())?"1":IpAddressUtil.isIpv6(this.player.getLastIP())?"2":"0");
        }

        if (this.player != null) {
            String originUrl = this.player.getPlayingOriginUrl();
            // File name of the original URL, or of the playing URL when the original is empty.
            builder.put("on", UrlUtil.getFileName(StringUtil.isEmpty(originUrl) ? this.player.getPlayingUrl() : originUrl));
        }

        errorEntity.dsc = builder.toString();
        errorEntity.cdtp = this.getDecoderName();
        if (this.player != null) {
            PlayerController playerController = this.player.getImgoMediaPlayer();
            if (playerController != null && playerController.isSieActive()) {
                errorEntity.cdtp = errorEntity.cdtp + "_sie_1_" + playerController.getSieInfo();
            } else {
                errorEntity.cdtp = errorEntity.cdtp + "_sie_0";
            }

            errorEntity.dectp = this.player.getCurrentVideoDecoderName();
            errorEntity.hddc = this.getHwSwitchCode(this.player);
            // Appends the source-switch phase: ".2" when switching has finished, ".0" or ".1"
            // while it is unprepared or prepared. For example, code 300001 during a prepared
            // switch gives "300001.1".
            if (this.player.isSourceSwitchingComplete()) {
                errorEntity.sc = errorEntity.sc + ".2";
            } else if (this.player.isSourceSwitching()) {
                errorEntity.sc = errorEntity.sc + "." + (!this.player.isSwitchingPrepared() ? "0" : "1");
            }

            // After rendering, the play ticker count is used; before it, the seconds since the
            // page view.
            if (this.player.isRendered()) {
                errorEntity.ptst = String.valueOf(this.player.getPlayTicker().getTickCount());
            } else {
                errorEntity.ptst = String.valueOf((System.currentTimeMillis() - this.renderStartTime) / 1000L);
            }

            errorEntity.cip = this.player.getLastIP();
        }

        String errTime = this.buildErrorTime(errorCode, errorExtra);
        // A 4xx bucket from buildErrorTime replaces the elapsed time.
        if (errTime != null) {
            errorEntity.ptst = errTime;
        }

        errorEntity.common = this.buildCommonEntity(this.appContext, new ErrorCallback(errorCode, errorExtra, errorEntity));
        PlayerLog.debug("ReportManager", "reportErr statics_num1:" + errorEntity.common.snum1 + ",video_type" + errorEntity.common.vtp);

        this.dispatchReport(this.buildParamMap(errorEntity));
    }

    public void reportPlayResult(int errorCode, int errorExtra) {
        // A zero code reports a normal end "0"; any other code reports failure "9" with both
        // codes.
        if (errorCode == 0) {
            this.reportEndEvent("0", errorCode, errorExtra);
        } else {
            this.reportEndEvent("9", errorCode, errorExtra);
        }

    }

    public final void reportEndEvent(String end_type, int errorCode, int errorExtra) {
        if (!this.isActive()) {
            return;
        }

        // Timers are cleared so a stray buffer or seek end after this can't measure from a stale
        // start.
        this.bufferStartTime = -1L;
        this.seekStartTime = -1L;
        this.state = ReportState.END;
        EndEntity endEntity = new EndEntity();
        // Example: a failure after rendering with code 300001 and extra 5 ends as "20_9_300001_5";
        // before rendering the prefix is "10_".
        endEntity.endtp = (this.player != null && this.player.isRendered() ? "20_" : "10_") + end_type;
        if (this.player != null) {
            // Starts with the extra code and file name of the last skipped TS error, then the sie
            // flag.
            endEntity.cdtp = this.player.getLastTsSkipErrExtra() + "_" + this.player.getLastTsSkipErrFileName() + "_";
            PlayerController playerController = this.player.getImgoMediaPlayer();
            if (playerController != null && playerController.isSieActive()) {
                endEntity.cdtp = endEntity.cdtp + "_sie_1_" + playerController.getSieInfo();
            } else {
                endEntity.cdtp = endEntity.cdtp + "_sie_0";
            }

            endEntity.dectp = this.player.getCurrentVideoDecoderName();
            endEntity.hddc = this.getHwSwitchCode(this.player);
            if (this.player.isRendered()) {
                endEntity.ptst = String.valueOf(this.player.getPlayTicker().getTickCount());
            } else {
                endEntity.ptst = String.valueOf((System.currentTimeMillis() - this.renderStartTime) / 1000L);
            }

            endEntity.cip = this.player.getLastIP();
        }

        if ("9".equalsIgnoreCase(end_type)) {
            endEntity.endtp = endEntity.endtp + "_" + errorCode + "_" + errorExtra;
            String errTime = this.buildErrorTime(errorCode, errorExtra);
            if (errTime != null) {
                endEntity.ptst = errTime;
            }
        }

        endEntity.common = this.getCommonEntity(this.appContext);
        if (endEntity.common != null && this.player != null) {
            // The FPS message goes after the ref id suffix that buildCommonEntity already
            // appended.
            endEntity.common.rdtp = endEntity.common.rdtp + "_" + this.player.getFpsMsg();
        }

        this.dispatchReport(this.buildParamMap(endEntity));
        // Reset runs after dispatch, so this event still carries the counters while the next
        // session starts clean.
        this.resetRetryState();
    }

    public void reportBufferStart(String buffer_kind) {
        // Counted before sending so this start and its later end share one idx.
        ++this.bufferCount;
        this.reportBuffer("0", buffer_kind);
    }

    /**
     * Buffer type "0" stamps the start time and any other type measures from it; a cost outside
     * isValidDuration leaves td unset.
     */
    public final void reportBuffer(String buffer_type, String buffer_kind) {
        if (!this.isActive()) {
            return;
        }

        BufferEntity bufferEntity = new BufferEntity();
        bufferEntity.buffer_type = buffer_type;
        bufferEntity.buffer_kind = buffer_kind;
        bufferEntity.common = this.getCommonEntity(this.appContext);
        if (buffer_type.equals("0")) {
            this.bufferStartTime = System.currentTimeMillis();
        } else if (this.bufferStartTime > -1L) {
            long bufferCost = System.currentTimeMillis() - this.bufferStartTime;
            if (this.isValidDuration(bufferCost)) {
                bufferEntity.common.service.td = String.valueOf(bufferCost);
            }
        }

        bufferEntity.common.service.idx = String.valueOf(this.bufferCount);
        this.dispatchReport(this.buildParamMap(bufferEntity));
    }

    public void reportHeartBeat(int index) {
        // Sent only while active and only for VOD or local playback, which needs ReportParams to
        // be set.
        if (this.isActive() && this.isVodOrLocal()) {
            HeartBeatEntity heartBeatEntity = new HeartBeatEntity();
            if (this.player != null) {
                // Sent in raw milliseconds, unlike the service ct and vts fields, which are in
                // seconds.
                heartBeatEntity.current_position = String.valueOf(this.player.getCurrentPosition());
                heartBeatEntity.duration = String.valueOf(this.player.getDuration());
            }

            heartBeatEntity.common = this.getCommonEntity(this.appContext);
            // idx takes the caller's beat index rather than a counter kept here.
            heartBeatEntity.common.service.idx = String.valueOf(index);
            this.dispatchReport(this.buildParamMap(heartBeatEntity));
        }
    }

    // 0/1: software/hardware decoding, 2-4: kind of hardware-to-software fallback
    public final String getHwSwitchCode(MgtvMediaPlayer player) {
        String switchCode = String.valueOf(0);
        // Example: hardware decoding with no fallback gives "1"; any fallback type other than the
        // two listed gives "4".
        switch(player.getHw2SwType()) {
            case NONE:
                switchCode = player.isHardware() ? String.valueOf(1) : String.valueOf(0);
                break;
            case HW_2_SW_RESET:
                switchCode = String.valueOf(2);
                break;
            case HW_2_SW_DEFAULT:
                switchCode = String.valueOf(3);
                break;
            default:
                switchCode = String.valueOf(4);
        }

        return switchCode;
    }

    public final String getErrorCode(MgtvMediaPlayer player, int errorCode, int errorExtra) {
        String etp = "";
        // Retryable errors give "201" before rendering and "202" after it, or "203" for 300003
        // after rendering. Other errors give "101" or "102". A null player counts as not rendered.
        if (isRetryableError(errorCode, errorExtra)) {
            if (player != null && player.isRendered()) {
                if (errorCode == 300003) {
                    return "203";
                }

                etp = "202";
            } else {
                etp = "201";
            }
        } else if (player != null && player.isRendered()) {
            etp = "102";
        } else {
            etp = "101";
        }

        return etp;
    }

    public final HashMap<String, String> buildParamMap(Object entity) {
        // Flattening of entity fields into keys is left entirely to ParamMapper.
        return ParamMapper.toMap(entity);
    }

    public final void dispatchReport(HashMap<String, String> params) {
        // Because && binds tighter than ||, events go out when there are no params, or when the
        // type is none of AD_PRE, AD_MID or HOME. Otherwise they are dropped silently.
        if (this.reportParams == null || this.reportParams.getVideoType() != ReportParams.VideoType.AD_PRE && this.reportParams.getVideoType() != ReportParams.VideoType.AD_MID && this.reportParams.getVideoType() != ReportParams.VideoType.HOME) {
            switch(DataSource.reportMode) {
                case LOCAL_BROADCAST:
                    this.sendBroadcastReport(params, true);
                    break;
                case BROADCAST:
                    this.sendBroadcastReport(params, false);
                    break;
                default:
                    this.sendToServer(params);
            }

        }
    }

    /**
     * Synchronized so concurrent events don't interleave broadcasts. Receivers must match this
     * action and extra name. With a null context nothing is sent, and exceptions are printed and
     * swallowed so reporting can't crash playback.
     */
    public final synchronized void sendBroadcastReport(HashMap<String, String> params, boolean useLocalBroadcast) {
        try {
            if (this.appContext != null) {
                Intent intent = new Intent("mgtv.player.action.PLAYER_REPORT_EVENT");
                intent.putExtra("EXTRA_REPORT_PARAMS", params);
                if (useLocalBroadcast) {
                    LocalBroadcastManager.getInstance(this.appContext).sendBroadcast(intent);
                } else {
                    this.appContext.sendBroadcast(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static boolean isKnownErrorCode(int errorCode, int errorExtra) {
        return errorCode == 300001 || errorCode == 300002 || errorCode == 300003 || errorCode == 300004 || errorExtra == 100911 || errorExtra == 100910;
    }

    // Accepts durations of up to 30 minutes
    public final boolean isValidDuration(long duration) {
        // Both ends are inclusive: 1800000 ms is exactly 30 minutes, and a negative value from a
        // clock moving backwards is rejected.
        return duration >= 0L && duration <= 1800000L;
    }

    /**
     * NONE before the first page view, PV and VV while active, ERR and END once reporting for the
     * session has closed.
     */
    private enum ReportState {
        NONE,
        PV,
        VV,
        ERR,
        END;

        private ReportState() {
        }
    }

    /**
     * Holds the raw error codes and the entity under construction, and is passed to
     * buildCommonEntity by reportError.
     */
    private class ErrorCallback implements ReportCallback {
        public ErrorEntity errorEntity;
        public int errorCode;
        public int extraCode;

        public ErrorCallback(int errorCode, int extraCode, ErrorEntity errorEntity) {
            this.errorCode = errorCode;
            this.extraCode = extraCode;
            this.errorEntity = errorEntity;
        }
    }

    /**
     * Declares no methods; it only types the callback argument of buildCommonEntity.
     */
    public interface ReportCallback {
    }
}
