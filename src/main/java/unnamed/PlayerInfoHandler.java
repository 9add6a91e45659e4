/*
 * Receives stream-info callbacks from the media player and copies values from the Bundle into the
 * PlayerController through its static accessors, logging each with the session id. Some types also
 * raise warnings: 800105 for prepare cost and 800102 for the DNS abort level. Others forward
 * downloaded bytes as info 8 or hand a decoded video-frame clock to the player's frame listener.
 * Most cases do nothing when the Bundle is null, and unknown types are ignored.
 */
package unnamed;

import android.os.Bundle;

import com.hunantv.media.player.MgtvPlayerListener;
import com.hunantv.media.player.utils.StringUtil;

/**
 * 实例信息的处理类
 */
public class PlayerInfoHandler implements MediaPlayerApi.OnStreamInfoListener {

    /**
     * The controller whose state each callback reads and updates.
     */
    public final PlayerController player;

    public PlayerInfoHandler(PlayerController player) {
        this.player = player;
    }

    /**
     * 处理解码器、源、dns时间等等播放信息变更的回调
     */
    @Override
    public void onStreamInfo(MediaPlayerApi mp, int type, Bundle extra) {
        switch (type) {
            case 32:
                // 视频解码器
                if (extra != null) {
                    String videoDecoder = extra.getString("codec_name");
                    PlayerController.setVideoDecoderName(player, videoDecoder);
                    PlayerLog.debug(PlayerController.getSessionId(player), "update mCurrentVideoDecoderName :" + PlayerController.getVideoDecoderName(player));
                }
                break;
            case 33:
                // 音频解码器
                if (extra != null) {
                    String audioDecoder = extra.getString("codec_name");
                    PlayerController.setAudioDecoderName(player, audioDecoder);
                    PlayerLog.debug(PlayerController.getSessionId(player), "update mCurrentAudioDecoderName :" + PlayerController.getAudioDecoderName(player));
                }
                break;
            case 41:
                if (extra != null) {
                    String drmMethodName = extra.getString("drm_method");
                    PlayerController.setDrmMethodName(player, drmMethodName);
                    PlayerLog.debug(PlayerController.getSessionId(player), "update mCurrentDrmMetodName :" + PlayerController.getDrmMethodName(player));
                }
                break;
            case 64:
                // The warning is raised only on exactly the first retry, when time adjustment is
                // not disabled and a warning listener is set. The cost is the milliseconds since
                // prepare started, or "00" when no start time was recorded.
                if (PlayerController.getRetryCount(player) == 1 && !PlayerController.isNoTimeAdjust(player)) {
                    if (PlayerController.getWarningListener(player) != null) {
                        String costTime = (PlayerController.getPrepareStartTime(player) != 0) ? String.valueOf(System.currentTimeMillis() - PlayerController.getPrepareStartTime(player)) : "00";
                        PlayerController.getWarningListener(player).onWarning(800105, costTime, "", null);
                        PlayerController.setPrepareFlag(player, true);
                    }
                }
                break;

            case 48:
                if (extra != null) {
                    String hlsInfo = extra.getString("seg_size_info");
                    PlayerController.setHlsSegSizeInfo(player, hlsInfo);
                    PlayerLog.debug(PlayerController.getSessionId(player), "update mCurrentHLSSegSizeInfo :" + PlayerController.getHlsSegSizeInfo(player));

                    if (PlayerController.getHlsSegSizeInfo(player) != null) {
                        // An info string with at least five slash-separated fields and a first
                        // field of "4" counts as an error, and its fifth field is kept as the file
                        // name. For example, "4/a/b/c/seg.ts" records "seg.ts". The error flag is
                        // only ever set here, never cleared.
                        String[] messageArr = PlayerController.getHlsSegSizeInfo(player).split("/");
                        if (messageArr != null && messageArr.length >= 5 && "4".equalsIgnoreCase(messageArr[0])) {
                            PlayerController.setHlsSegInfoError(player, true);
                            PlayerController.setLastSegInfoErrFileName(player, messageArr[4]);
                            PlayerLog.debug(PlayerController.getSessionId(player), "update mCurrentHLSSegSizeInfo error mLastSegInfoErrFileName:" + PlayerController.getLastSegInfoErrFileName(player));
                        }
                    }
                }
                break;
            case 49:
                if (extra != null) {
                    String dnsAbortTime = extra.getString("dns_abort_time");
                    PlayerController.setDnsAbortTime(player, dnsAbortTime);
                    int level = -1;
                    try {
                        // Converts milliseconds to whole seconds, caps them at 30 and buckets them
                        // by 5, giving a level from 0 to 6. For example, "12500" becomes 12 and
                        // then level 2, and "45000" is capped to 30, giving level 6.
                        int time = Integer.parseInt(PlayerController.getDnsAbortTime(player)) / 1000;
                        if (time > 30) {
                            time = 30;
                        }
                        level = time / 5;
                    } catch (Exception e) {
                        // ignore.
                    }
                    // The warning is still sent when parsing failed, with level -1.
                    if (PlayerController.getWarningListener(player) != null) {
                        PlayerController.getWarningListener(player).onWarning(800102, "" + level, 
                                "cost:" + PlayerController.getDnsAbortTime(player) + ",url:" + PlayerController.getDataSourceUrl(player), null);
                    }
                    PlayerLog.debug(PlayerController.getSessionId(player), "update mCurrentDnsAbortTime(ms):" + PlayerController.getDnsAbortTime(player));
                }
                break;
            case 74244:
                if (PlayerController.getInfoListener(player) != null  && extra != null) {
                    // Bundle.getInt returns 0 when the key is missing.
                    PlayerController.getInfoListener(player).onInfo(8, extra.getInt("update_dl_bytes"));
                }
                break;
            case 80:
                // Unlike the other cases, this one runs with a null Bundle, in which case the
                // value is null and nothing is delivered.
                String value = extra != null ? extra.getString("vfame_coming_info") : null;
                PlayerLog.debug(PlayerController.getSessionId(player), "alexr setted video frame clock coming :" + value);

                MgtvPlayerListener.OnFrameListener listener = (PlayerController.getMgtvPlayer(player) != null) ? PlayerController.getMgtvPlayer(player).getOnFrameListener() : null;
                if (listener != null && !StringUtil.isEmpty(value)) {
                    // The value is expected as three dash-separated numbers: tTimeMs, ptsMs and
                    // cTimeMs, as in "1000-40-1005". A part that cannot be parsed becomes -1.
                    String[] ret = value.split("-");
                    if (ret != null && ret.length >= 3) {
                        MgtvPlayerListener.FrameClock clock = new MgtvPlayerListener.FrameClock();
                        clock.tTimeMs = TimeUtil.parseLong(ret[0], -1L);
                        clock.ptsMs = TimeUtil.parseLong(ret[1], -1L);
                        clock.cTimeMs = TimeUtil.parseLong(ret[2], -1L);
                        PlayerLog.debug(PlayerController.getSessionId(player), "EVENT_STREAM_INFO_VFRAME_COMING_CLOCK " + clock);
                        if (clock.checkValid()) {
                            // A non-null listener means the player exists, so these calls cannot
                            // hit a null player. When a positive notify time equals the clock's
                            // tTimeMs, it is reset to -1 before the listener is called.
                            if (PlayerController.getMgtvPlayer(player).getVideoFrameClockNotifyMs() > 0 
                                    && PlayerController.getMgtvPlayer(player).getVideoFrameClockNotifyMs() == clock.tTimeMs) {
                                PlayerLog.debug(PlayerController.getSessionId(player), "EVENT_STREAM_INFO_VFRAME_COMING_CLOCK setVideoFrameClockNotifyMs reset to -1");
                                PlayerController.getMgtvPlayer(player).setVideoFrameClockNotifyMs(-1);
                            }
                            listener.onVFrameClockCome(clock);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

}
