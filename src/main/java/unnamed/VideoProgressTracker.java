package unnamed;

/**
 * Follows the playback of a video ad's first video. Only one runs at a time (started). The player
 * reports positions through onProgress: the tracker sends the start, 25/50/75% and completion
 * events through the ad's tracker as playback passes them, and stops at the end of the video.
 */
public class VideoProgressTracker {
    public static boolean started = false;

    public AdInfo adInfo;
    public ReportSchedule schedule;
    public int videoDuration;
    public int currentIndex;
    public int nextIndex;
    public long lastPosition;
    public long position;
    public long startTime;
    public long pauseTime;
    public long pausedDuration;

    public VideoProgressTracker(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void start() {
        startTime = System.currentTimeMillis();
    }

    public void onProgress(long positionMs) {
        lastPosition = position;
        position = positionMs;
        AdEventTracker tracker = adInfo.tracker;
        if (lastPosition == 0 && position > 0) {
            tracker.onVideoPlayStart();
        }
        if (passed(videoDuration / 4)) {
            tracker.onVideoPlay25();
        }
        if (passed(videoDuration / 2)) {
            tracker.onVideoPlay50();
        }
        if (passed(videoDuration * 3 / 4)) {
            tracker.onVideoPlay75();
        }
        if (position >= videoDuration) {
            tracker.onVideoCompleted();
            stop();
        }
    }

    private boolean passed(long mark) {
        return lastPosition < mark && position >= mark;
    }

    public void stop() {
        synchronized (VideoProgressTracker.class) {
            started = false;
        }
    }
}
