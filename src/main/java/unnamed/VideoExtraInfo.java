/*
 * A plain holder of video playback values, read through getters. Its fields carry the same names
 * as the video parameters of TrackEvent's longest constructor.
 */
package unnamed;

/**
 * The state of the ad video at a click, sent with the click tracking.
 */
public class VideoExtraInfo {
    /**
     * There is no constructor, so every value stays 0 until a caller sets the public field.
     */
    public long videoTime;
    public long beginTime;
    public long endTime;
    public int playFirstFrame;
    public int playLastFrame;
    public int scene;
    public int type;
    public int behavior;
    public int status;
    public int playMode;

    public long getVideoTime() {
        return videoTime;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getPlayFirstFrame() {
        return playFirstFrame;
    }

    public int getPlayLastFrame() {
        return playLastFrame;
    }

    public int getScene() {
        return scene;
    }

    public int getType() {
        return type;
    }

    public int getBehavior() {
        return behavior;
    }

    public int getStatus() {
        return status;
    }

    public int getPlayMode() {
        return playMode;
    }
}
