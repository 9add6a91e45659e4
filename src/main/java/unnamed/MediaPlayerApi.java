/*
 * Declares the contract of a media player: single-method callback interfaces, each registered
 * through a matching setOn...Listener method, plus a PlayerState enum, playback controls, queries
 * and source-switching calls. Every callback receives the player itself as its first argument, so
 * one listener object can serve several players and tell them apart. Controls that depend on the
 * player's lifecycle declare IllegalStateException, so callers must respect the order of states
 * when calling them. NetEventListener in this program is one implementation of the network
 * callback.
 */
package unnamed;

import android.os.Bundle;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.hunantv.media.player.libnative.IMediaDataSource;

import java.io.IOException;

public interface MediaPlayerApi {


    /**
     * Receives only the player, so any query about the prepared media must be made back through
     * it.
     */
    interface OnPreparedListener {
        void onPrepared(MediaPlayerApi mp);
    }

    /**
     * Completion carries two integer codes whose meaning is set by the implementation.
     */
    interface OnCompletionListener {
        void onCompletion(MediaPlayerApi mp, int what, int extra);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(MediaPlayerApi mp, int percent);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(MediaPlayerApi mp, int what, int extra);
    }

    /**
     * Width and height are plain ints; the sample aspect ratio is passed separately and is not
     * folded into them.
     */
    interface OnVideoSizeChangedListener {
        /**
         * The last two values are the sample aspect ratio as a numerator and denominator.
         */
        void onVideoSizeChanged(MediaPlayerApi mp, int width, int height, int sar_num, int sar_den);
    }

    /**
     * The loop-switch callbacks mirror OnSwitchSourceListener with the same arguments, including
     * isLooping passed as an int rather than a boolean.
     */
    interface OnLoopSwitchSourceListener {
        void onLoopSwitchStart(MediaPlayerApi mp, String path, int type, int isLooping);

        void onLoopSwitchEnd(MediaPlayerApi mp, String path, int type, int isLooping);

        void onLoopSwitchError(MediaPlayerApi mp, String path, int type, int isLooping);
    }

    /**
     * Returns a boolean, unlike completion, so the implementation can see whether the error was
     * consumed by the listener.
     */
    interface OnErrorListener {
        boolean onError(MediaPlayerApi mp, int what, int extra);
    }

    interface OnInfoListener {
        boolean onInfo(MediaPlayerApi mp, int what, int extra);
    }

    /**
     * A variant of OnInfoListener that carries a string payload instead of a second integer.
     */
    interface OnInfoStringListener {
        boolean onInfoString(MediaPlayerApi mp, int what, String text);
    }

    interface OnSwitchSourceListener {
        void onSwitchStart(MediaPlayerApi mp, String path, int type, int isLooping);

        void onSwitchEnd(MediaPlayerApi mp, String path, int type, int isLooping);

        void onSwitchError(MediaPlayerApi mp, String path, int type, int isLooping);
    }

    /**
     * Both methods take a Bundle of keyed values. The control method returns a boolean to the
     * player, while the event method is notification only.
     */
    interface OnSourceNetHandledListener {
        boolean onSourceNetCtrl(MediaPlayerApi mp, int what, Bundle args);

        void onSourceNetEvent(MediaPlayerApi mp, int what, Bundle args);
    }

    interface OnStreamInfoListener {
        void onStreamInfo(MediaPlayerApi mp, int what, Bundle args);
    }

    /**
     * Start and stop of recording are reported as two integer codes each.
     */
    interface OnRecordVideoListener {
        void onRecordStart(MediaPlayerApi mp, int what, int extra);

        void onRecordStop(MediaPlayerApi mp, int what, int extra);
    }

    public interface OnBufferingTimeoutListener {
        /**
         * Both values are in milliseconds.
         */
        boolean onBufferingTimeout(MediaPlayerApi mp, int timeout_ms, int absolute_timeout_ms);
    }

    /**
     * Lifecycle states of the player; no transition rules are encoded here, only the set of
     * states.
     */
    enum PlayerState {
        MP_STATE_IDLE,
        MP_STATE_INITIALIZED,
        MP_STATE_ASYNC_PREPARING,
        MP_STATE_PREPARED,
        MP_STATE_STARTED,
        MP_STATE_PAUSED,
        MP_STATE_COMPLETED,
        MP_STATE_STOPPED,
        MP_STATE_ERROR,
        MP_STATE_END
    }

    /**
     * Each setter holds one listener of its kind.
     */
    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnSwitchSourceListener(OnSwitchSourceListener listener);

    void setOnLoopSwitchSourceListener(OnLoopSwitchSourceListener listener);

    void setOnSourceNetHandledListener(OnSourceNetHandledListener listener);

    void setOnRecordVideoListener(OnRecordVideoListener listener);

    void setOnInfoStringListener(OnInfoStringListener listener);

    void setOnBufferingTimeoutListener(OnBufferingTimeoutListener listener);

    void setOnStreamInfoListener(OnStreamInfoListener listener);

    /**
     * Two separate buffering queries are declared; their relation is left to the implementation.
     */
    int getBufferedPercentage();

    int getBufferingPercent();

    /**
     * Positions and duration are long, unlike the int seek callbacks.
     */
    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    /**
     * The path variant declares I/O, argument, security and state exceptions. The IMediaDataSource
     * variant below declares none.
     */
    void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    void setDataSource(IMediaDataSource mediaDataSource);

    /**
     * Preparation is asynchronous; completion is reported through OnPreparedListener rather than
     * by this call returning.
     */
    void prepareAsync() throws IllegalStateException;

    void pause() throws IllegalStateException;

    void start() throws IllegalStateException;

    void stop() throws IllegalStateException;

    /**
     * The target position is in milliseconds.
     */
    void seekTo(long msec) throws IllegalStateException;

    /**
     * Both release and reset are declared, which lets implementations either free the player or
     * return it to a reusable state.
     */
    void release();

    void reset();

    void setScreenOnWhilePlaying(boolean screenOn);

    /**
     * Output can be given either as a SurfaceHolder or as a bare Surface.
     */
    void setDisplay(SurfaceHolder sh);

    void setSurface(Surface surface);

    int getVideoWidth();

    int getVideoHeight();

    /**
     * Left and right channel volumes are set independently.
     */
    void setVolume(float leftVolume, float rightVolume);

    void setAudioStreamType(int streamType);

    float getPlaybackSpeed();

    void setPlaybackSpeed(float speed);

    /**
     * Implementations supply the tag string, which callers such as NetEventListener pass to
     * PlayerLog.
     */
    String getLogTag();

    /**
     * Takes the loop player type, the stream type and a flag. Unlike
     * switchVideoSource, it returns an int and can throw OutOfMemoryError.
     */
    int loopSwitchVideoSource(String path, int loopPlayerType, int streamType, int flag) throws IllegalStateException, OutOfMemoryError;

    /**
     * Takes a URL index, a timeout in ms and a fail mode; returns nothing, declares IOException and
     * IllegalArgumentException.
     */
    void switchVideoSource(String path, int urlIndex, int timeoutMs, int failMode) throws IOException, IllegalArgumentException, IllegalStateException;
}
