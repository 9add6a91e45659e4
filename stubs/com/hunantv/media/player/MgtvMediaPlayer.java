// Stand-in for the player SDK's top-level player object (vendor library not available). It holds
// the state that reports read as plain fields the host fills; where the wrapped PlayerController
// keeps a value (position, size, decoder, DNS, source type), the getter reads it from there.
package com.hunantv.media.player;

import com.hunantv.media.report.ReportParams;

import unnamed.PlayerController;

public class MgtvMediaPlayer {

    public enum Hw2SwType {
        NONE, HW_2_SW_RESET, HW_2_SW_DEFAULT, HW_2_SW_OTHER
    }

    public enum RenderType {
        NATIVE_WINDOW, OPENGL_ES
    }

    public static class DataSourceInfo {
        public int videoWidth;
        public int videoHeight;

        public int getVideoWidth() { return videoWidth; }
        public int getVideoHeight() { return videoHeight; }
    }

    public static class FlowDataStatistic {
        public long totalBytes;

        public long getTotalBytes() { return totalBytes; }
    }

    public static class PlayTicker {
        public int tickCount;

        public int getTickCount() { return tickCount; }
    }

    public static String sH265Decoder = "system";

    public static String getH265Decoder(boolean refresh) {
        return sH265Decoder;
    }

    public PlayerController imgoMediaPlayer;
    public MgtvPlayerListener.OnFrameListener onFrameListener;
    public MgtvPlayerListener.OnAVPlayListener onAVPlayListener;
    public int videoFrameClockNotifyMs = -1;

    public String playingUrl, playingOriginUrl, videoFormat, fileFormat, currentVideoDecoderName, lastIP,
            currentDnsDsc = "", currentDrmMetodName, lastRequestUrl, codecName = "", lastTsSkipErrFileName = "", fpsMsg = "";
    public ReportParams.VideoType videoType = ReportParams.VideoType.VOD;
    public Hw2SwType hw2SwType = Hw2SwType.NONE;
    public int dataSourceTypeOrdinal, renderViewType, retryLastErrorCode, maxDnsType, playerMode, currentPosition,
            duration, switchP2ps, videoWidth, videoHeight, sourceRetryCount, sourceRetryCode, lastIPCount,
            lastIpIndex, lastDnsType, lastTsSkipErrExtra;
    public long maxDnsMs, netdSVCTimeMs, vvBuft, lastDlSize;
    public boolean live, initMp4Error, networkChangeWhilePlaying, sourceSwitchingComplete, sourceSwitching,
            switchingPrepared, rendered, hardware;
    public DataSourceInfo dataSourceInfo;
    public final FlowDataStatistic innerFlowDataStatistic = new FlowDataStatistic();
    public final PlayTicker playTicker = new PlayTicker();

    // links both ways: the controller's info handlers reach this player through it
    public void setImgoMediaPlayer(PlayerController player) {
        imgoMediaPlayer = player;
        player.setMgtvPlayer(this);
    }

    public PlayerController getImgoMediaPlayer() { return imgoMediaPlayer; }

    public MgtvPlayerListener.OnFrameListener getOnFrameListener() { return onFrameListener; }
    public void setOnFrameListener(MgtvPlayerListener.OnFrameListener listener) { onFrameListener = listener; }
    public MgtvPlayerListener.OnAVPlayListener getOnAVPlayListener() { return onAVPlayListener; }
    public void setOnAVPlayListener(MgtvPlayerListener.OnAVPlayListener listener) { onAVPlayListener = listener; }
    public int getVideoFrameClockNotifyMs() { return videoFrameClockNotifyMs; }
    public void setVideoFrameClockNotifyMs(int ms) { videoFrameClockNotifyMs = ms; }

    public String getPlayingUrl() { return imgoMediaPlayer != null ? imgoMediaPlayer.playUrl : playingUrl; }
    public int getDataSourceTypeOrdinal() { return imgoMediaPlayer != null ? imgoMediaPlayer.getDataSourceType() : dataSourceTypeOrdinal; }
    public int getCurrentPosition() { return imgoMediaPlayer != null ? imgoMediaPlayer.getCurrentPosition() : currentPosition; }
    public int getDuration() { return imgoMediaPlayer != null ? imgoMediaPlayer.getDuration() : duration; }
    public int getVideoWidth() { return imgoMediaPlayer != null ? imgoMediaPlayer.videoWidth : videoWidth; }
    public int getVideoHeight() { return imgoMediaPlayer != null ? imgoMediaPlayer.videoHeight : videoHeight; }
    public int getSwitchP2ps() { return imgoMediaPlayer != null ? imgoMediaPlayer.getSwitchP2pType() : switchP2ps; }
    public String getCurrentVideoDecoderName() { return imgoMediaPlayer != null ? imgoMediaPlayer.videoDecoderName : currentVideoDecoderName; }
    public String getCurrentDrmMetodName() { return imgoMediaPlayer != null ? imgoMediaPlayer.drmMethodName : currentDrmMetodName; }
    public long getMaxDnsMs() { return imgoMediaPlayer != null ? imgoMediaPlayer.getMaxDnsMs() : maxDnsMs; }
    public int getMaxDnsType() { return imgoMediaPlayer != null ? imgoMediaPlayer.getMaxDnsType() : maxDnsType; }

    public String getPlayingOriginUrl() { return playingOriginUrl; }
    public ReportParams.VideoType getVideoType() { return videoType; }
    public String getVideoFormat() { return videoFormat; }
    public String getFileFormat() { return fileFormat; }
    public int getRenderViewType() { return renderViewType; }
    public int getRetryLastErrorCode() { return retryLastErrorCode; }
    public int getPlayerMode() { return playerMode; }
    public String getLastIP() { return lastIP; }
    public FlowDataStatistic getInnerFlowDataStatistic() { return innerFlowDataStatistic; }
    public long getNetdSVCTimeMs() { return netdSVCTimeMs; }
    public long getVVbuft() { return vvBuft; }
    public DataSourceInfo getDataSourceInfo() { return dataSourceInfo; }
    public int getSourceRetryCount() { return sourceRetryCount; }
    public int getSourceRetryCode() { return sourceRetryCode; }
    public String getCurrentDnsDsc() { return currentDnsDsc; }
    public boolean isLive() { return live; }
    public boolean isInitMp4Error() { return initMp4Error; }
    public int getLastIPCount() { return lastIPCount; }
    public int getLastIpIndex() { return lastIpIndex; }
    public int getLastDnsType() { return lastDnsType; }
    public String getLastRequestUrl() { return lastRequestUrl; }
    public String getCodecName() { return codecName; }
    public boolean isNetworkChangeWhilePlaying() { return networkChangeWhilePlaying; }
    public long getLastDlSize() { return lastDlSize; }
    public boolean isSourceSwitchingComplete() { return sourceSwitchingComplete; }
    public boolean isSourceSwitching() { return sourceSwitching; }
    public boolean isSwitchingPrepared() { return switchingPrepared; }
    public boolean isRendered() { return rendered; }
    public PlayTicker getPlayTicker() { return playTicker; }
    public int getLastTsSkipErrExtra() { return lastTsSkipErrExtra; }
    public String getLastTsSkipErrFileName() { return lastTsSkipErrFileName; }
    public String getFpsMsg() { return fpsMsg; }
    public Hw2SwType getHw2SwType() { return hw2SwType; }
    public boolean isHardware() { return hardware; }
}
