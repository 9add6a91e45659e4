// Stand-in for the player SDK's native (ffmpeg/mediacodec) player: the native library is not
// shipped, so it plays through unnamed.SystemMediaPlayer (android.media.MediaPlayer) and keeps the
// options, data sources and flags it is told. Native-only figures (bit rate, cache, fps, VV
// timings) are 0 and there is no native frame capture.
package com.hunantv.media.player.libnative;

import android.content.Context;
import android.media.MediaDataSource;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.SystemMediaPlayer;

public class ImgoMediaPlayerLib extends SystemMediaPlayer {

    // keyed "category:name", e.g. "1:open_timeout"
    public final Map<String, Object> options = new LinkedHashMap<>();
    public Bundle bundle;
    public String logReportUrl;
    public String logReportKey;
    public String crashRecordPath;
    public IMGTVMediaDataSource dataSource;
    public IMGTVMediaDataSource switchDataSource;
    public boolean loadDataPaused;
    public boolean videoRecording;
    public String recordPath;
    public int playbackStep;
    public int frameClockNotifyMs;

    public ImgoMediaPlayerLib(Context context, Bundle bundle) {
        this.bundle = bundle;
    }

    public static int getTinkerNumber() {
        return 0;
    }

    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    public void setLogReport(String url, String key) {
        logReportUrl = url;
        logReportKey = key;
    }

    public void setCrashRecordPath(String path) {
        crashRecordPath = path;
    }

    /**
     * The source is read through android.media.MediaDataSource, with its URL as the task id (the
     * file's path for a file: URL).
     */
    public void setDataSource(final IMGTVMediaDataSource source) {
        dataSource = source;
        final String url = source.getDataSourceUrl();
        final String taskId = url.startsWith("file:") ? Uri.parse(url).getPath() : url;
        mediaPlayer.setDataSource(new MediaDataSource() {
            @Override
            public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
                byte[] data = new byte[size];
                int read = (int) source.readAt(taskId, data, position, size);
                if (read < 0) {
                    return -1;
                }
                System.arraycopy(data, 0, buffer, offset, read);
                return read;
            }

            @Override
            public long getSize() throws IOException {
                long size = source.getSize(taskId);
                return size < 0 ? -1 : size;
            }

            @Override
            public void close() throws IOException {
                source.close(taskId);
            }
        });
    }

    public void switchVideoSource(IMGTVMediaDataSource source, String path, int urlIndex, int timeoutMs, int failMode) throws IOException {
        switchDataSource = source;
        switchVideoSource(path, urlIndex, timeoutMs, failMode);
    }

    public int loopSwitchVideoSource(IMGTVMediaDataSource source, String path, int loopPlayerType, int streamType, int flag) {
        dataSource = source;
        return loopSwitchVideoSource(path, loopPlayerType, streamType, flag);
    }

    public void seekTo(int msec, int flag) {
        seekTo(msec);
    }

    public void pauseLoadData(boolean pause) {
        loadDataPaused = pause;
    }

    public void startRecordVideo(String path) {
        recordPath = path;
        videoRecording = true;
    }

    public void stopRecordVideo() {
        videoRecording = false;
    }

    public boolean isVideoRecording() {
        return videoRecording;
    }

    public void setPlaybackStep(int step) {
        playbackStep = step;
    }

    public void setVideoFrameTimeMsClockNotify(int ms) {
        frameClockNotifyMs = ms;
    }

    public void nativeCrashTest(int level) {
    }

    // no native frame to copy: fails with -1
    public int getPicture32(int width, int height, int[] buffer) {
        return -1;
    }

    public long getTcpDownloadSpeed() { return 0; }
    public long getBitRate() { return 0; }
    public long getAVCachedBytes() { return 0; }
    public long getAVCachedTimeMs() { return 0; }
    public float getAVDiff() { return 0; }
    public float getVideoOutputFramesPerSecond() { return 0; }
    public float getVideoDecodeFramesPerSecond() { return 0; }
    public long getVVTimeStatisticVVT() { return 0; }
    public long getVVTimeStatisticT1() { return 0; }
    public long getVVTimeStatisticT2() { return 0; }
    public long getVVTimeStatisticT3() { return 0; }
    public long getVVTimeStatisticT4() { return 0; }
    public long getVVTimeStatisticT5() { return 0; }
    public long getVVTimeStatisticT6() { return 0; }
}
