/*
 * Holds one video ad's playback progress. Only start() has logic, and it stamps the wall-clock
 * start time.
 */
package unnamed;

/**
 * Playback state of a video ad's first video and its report schedule. Only one runs at a time
 * (started).
 */
public class VideoProgressTracker {
    /**
     * Static, so a single flag is shared by every tracker.
     */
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
        // Uses wall-clock milliseconds, so a change to the device clock shifts later differences.
        startTime = System.currentTimeMillis();
    }
}
