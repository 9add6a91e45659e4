/*
 * Adapts the platform MediaPlayer to MediaPlayerApi. The constructor installs one callback per
 * platform event, and each callback forwards to whatever listener field is set when the event
 * fires, passing this wrapper instead of the platform player. Source switches are built from reset
 * and prepareAsync. reopen records the target path and the position and playing state to restore.
 * Later the prepared or error callback calls endSwitch, which restores that state and sends the
 * switch End or Error. The playback speed is kept in a field and applied on start, because the
 * platform takes it only through PlaybackParams.
 */
package unnamed;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.hunantv.media.player.libnative.IMediaDataSource;

import java.io.IOException;

/**
 * MediaPlayerApi over android.media.MediaPlayer. Android has no network, stream-info, info-string,
 * record or buffering-timeout events, so those listeners are only stored.
 */
public class SystemMediaPlayer implements MediaPlayerApi {

    /**
     * Created with the wrapper and never replaced. reset and reopen reuse this same instance.
     */
    public final MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Holds the speed asked for by setPlaybackSpeed, even while not playing, so the next start()
     * can apply it.
     */
    public float playbackSpeed = 1.0f;
    /**
     * Holds the last percent from the buffering callback, returned by both buffered-percentage
     * getters. reset() sets it back to 0.
     */
    public int bufferingPercent;
    /**
     * The switch waiting for its new source to be prepared (null when none), whether it is a loop
     * switch, and the position and playing state it goes on from.
     */
    public String switchPath;
    /**
     * reopen writes these before prepareAsync, and endSwitch reads them. They only mean something
     * while switchPath is non-null.
     */
    public boolean loopSwitch, switchPlaying;
    public long switchPosition;

    /**
     * Each callback reads its listener field when the event fires, so a listener set later still
     * gets later events. A null field drops the event.
     */
    public OnPreparedListener onPreparedListener;
    public OnCompletionListener onCompletionListener;
    public OnBufferingUpdateListener onBufferingUpdateListener;
    public OnSeekCompleteListener onSeekCompleteListener;
    public OnVideoSizeChangedListener onVideoSizeChangedListener;
    public OnErrorListener onErrorListener;
    public OnInfoListener onInfoListener;
    public OnSwitchSourceListener onSwitchSourceListener;
    public OnLoopSwitchSourceListener onLoopSwitchSourceListener;
    public OnSourceNetHandledListener onSourceNetHandledListener;
    public OnRecordVideoListener onRecordVideoListener;
    public OnInfoStringListener onInfoStringListener;
    public OnBufferingTimeoutListener onBufferingTimeoutListener;
    public OnStreamInfoListener onStreamInfoListener;

    /**
     * All platform callbacks are wired once here. The public setters only swap the target fields.
     */
    public SystemMediaPlayer() {
        mediaPlayer.setOnPreparedListener(mp -> {
            // A pending switch is ended before onPrepared, so the seek, the restart and the switch
            // End all happen before the prepared listener runs.
            if (switchPath != null) endSwitch(true);
            if (onPreparedListener != null) onPreparedListener.onPrepared(this);
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            // The platform callback gives no extra values for completion or seek, so both are sent
            // as 0.
            if (onCompletionListener != null) onCompletionListener.onCompletion(this, 0, 0);
        });
        mediaPlayer.setOnSeekCompleteListener(mp -> {
            if (onSeekCompleteListener != null) onSeekCompleteListener.onSeekComplete(this, 0, 0);
        });
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
            // Cached so the percentage getters can answer between callbacks without asking the
            // platform player.
            bufferingPercent = percent;
            if (onBufferingUpdateListener != null) onBufferingUpdateListener.onBufferingUpdate(this, percent);
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            // The last two arguments are always 1, since the platform callback carries only width
            // and height.
            if (onVideoSizeChangedListener != null) onVideoSizeChangedListener.onVideoSizeChanged(this, width, height, 1, 1);
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            // A failed switch prepare is reported as a switch error before the general error
            // listener runs.
            if (switchPath != null) endSwitch(false);
            // Returning false marks the error as unhandled, and the platform MediaPlayer then
            // calls its completion callback.
            return onErrorListener != null && onErrorListener.onError(this, what, extra);
        });
        // Info counts as handled only when a listener exists and returns true.
        mediaPlayer.setOnInfoListener((mp, what, extra) -> onInfoListener != null && onInfoListener.onInfo(this, what, extra));
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    @Override
    public void setOnSwitchSourceListener(OnSwitchSourceListener listener) {
        onSwitchSourceListener = listener;
    }

    @Override
    public void setOnLoopSwitchSourceListener(OnLoopSwitchSourceListener listener) {
        onLoopSwitchSourceListener = listener;
    }

    @Override
    public void setOnSourceNetHandledListener(OnSourceNetHandledListener listener) {
        onSourceNetHandledListener = listener;
    }

    @Override
    public void setOnRecordVideoListener(OnRecordVideoListener listener) {
        onRecordVideoListener = listener;
    }

    @Override
    public void setOnInfoStringListener(OnInfoStringListener listener) {
        onInfoStringListener = listener;
    }

    @Override
    public void setOnBufferingTimeoutListener(OnBufferingTimeoutListener listener) {
        onBufferingTimeoutListener = listener;
    }

    @Override
    public void setOnStreamInfoListener(OnStreamInfoListener listener) {
        onStreamInfoListener = listener;
    }

    /**
     * Both percentage getters return the same cached value from the buffering callback. It is 0
     * before any update and after reset.
     */
    @Override
    public int getBufferedPercentage() {
        return bufferingPercent;
    }

    @Override
    public int getBufferingPercent() {
        return bufferingPercent;
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mediaPlayer.getDuration();
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        mediaPlayer.setDataSource(path);
    }

    /**
     * Only an RtmpDataSource can be played here, by its URL.
     */
    @Override
    public void setDataSource(IMediaDataSource mediaDataSource) {
        // Any other IMediaDataSource fails here before the player is touched. null does too, since
        // instanceof is false for it.
        if (!(mediaDataSource instanceof RtmpDataSource)) {
            throw new IllegalArgumentException("unsupported data source " + mediaDataSource);
        }
        try {
            // Plays by URL through the String overload. An IOException is rethrown unchecked
            // because this override declares no checked exception.
            setDataSource(((RtmpDataSource) mediaDataSource).getUrl());
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        mediaPlayer.prepareAsync();
    }

    @Override
    public void pause() throws IllegalStateException {
        mediaPlayer.pause();
    }

    @Override
    public void start() throws IllegalStateException {
        mediaPlayer.start();
        // Applied after every start, so a speed chosen while paused or before prepare takes effect
        // here.
        applyPlaybackSpeed();
    }

    @Override
    public void stop() throws IllegalStateException {
        mediaPlayer.stop();
    }

    @Override
    public void seekTo(long msec) throws IllegalStateException {
        // The cast keeps only the low 32 bits. Positions up to Integer.MAX_VALUE ms, about 24.8
        // days, pass through unchanged.
        mediaPlayer.seekTo((int) msec);
    }

    @Override
    public void release() {
        mediaPlayer.release();
    }

    @Override
    public void reset() {
        bufferingPercent = 0;
        // Clearing switchPath drops any pending switch, so a later prepared or error callback will
        // not restore state or send switch events.
        switchPath = null;
        mediaPlayer.reset();
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        mediaPlayer.setScreenOnWhilePlaying(screenOn);
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        mediaPlayer.setDisplay(sh);
    }

    @Override
    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    @Override
    public int getVideoWidth() {
        return mediaPlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return mediaPlayer.getVideoHeight();
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mediaPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void setAudioStreamType(int streamType) {
        mediaPlayer.setAudioStreamType(streamType);
    }

    @Override
    public float getPlaybackSpeed() {
        return playbackSpeed;
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        playbackSpeed = speed;
        // When not playing, the speed is only stored, and start() applies it.
        if (isPlaying()) applyPlaybackSpeed();
    }

    // Only while playing: on a prepared or paused player a non-zero speed would start playback.
    // PlaybackParams came with API 23.
    public final void applyPlaybackSpeed() {
        // Below API 23 the speed is still stored and returned by getPlaybackSpeed, but it is never
        // applied to the player.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(playbackSpeed));
    }

    @Override
    public String getLogTag() {
        return "SystemMediaPlayer";
    }

    /**
     * Re-opens the player on path. Returns 0, or -1 when the new source cannot be opened; the End
     * or Error event follows once it is prepared or fails to.
     */
    @Override
    public int loopSwitchVideoSource(String path, int loopPlayerType, int streamType, int flag) throws IllegalStateException, OutOfMemoryError {
        // Read once, so the start and the error events go to the same listener.
        OnLoopSwitchSourceListener listener = onLoopSwitchSourceListener;
        // Loop switch events always carry 0 and 1 as their last two values, here, on error and in
        // endSwitch. Plain switch events carry 0 and 0.
        if (listener != null) listener.onLoopSwitchStart(this, path, 0, 1);
        try {
            // On success the End or Error comes later, through endSwitch from the prepared or
            // error callback.
            reopen(path, true);
        } catch (IOException | RuntimeException e) {
            // A failure in reset, setDataSource or prepareAsync is reported here and turned into
            // -1 instead of being thrown.
            if (listener != null) listener.onLoopSwitchError(this, path, 0, 1);
            return -1;
        }
        return 0;
    }

    @Override
    public void switchVideoSource(String path, int urlIndex, int timeoutMs, int failMode) throws IOException, IllegalArgumentException, IllegalStateException {
        OnSwitchSourceListener listener = onSwitchSourceListener;
        // Unlike the loop variant, a failure here is reported and then rethrown to the caller.
        if (listener != null) listener.onSwitchStart(this, path, 0, 0);
        try {
            reopen(path, false);
        } catch (IOException | RuntimeException e) {
            if (listener != null) listener.onSwitchError(this, path, 0, 0);
            throw e;
        }
    }

    // A loop switch starts the new source from its beginning.
    public final void reopen(String path, boolean loop) throws IOException {
        // Read before reset(), which stops playback and loses the position. For a plain switch at
        // 42000 ms, 42000 is kept and sought to after prepare.
        switchPosition = loop ? 0 : getCurrentPosition();
        switchPlaying = isPlaying();
        // reset() clears switchPath, so the new path must be recorded after it, not before.
        reset();
        setDataSource(path);
        // Set before prepareAsync so the prepared or error callback finds a pending switch.
        switchPath = path;
        loopSwitch = loop;
        prepareAsync();
    }

    /**
     * Once the new source is prepared, a plain switch goes on from its old position, playback
     * resumes if it was playing, and the End event is sent. A failure to prepare sends the Error.
     */
    public final void endSwitch(boolean prepared) {
        String path = switchPath;
        // Cleared first, so a callback fired by the seek or start below cannot end this switch a
        // second time.
        switchPath = null;
        // A loop switch stored 0, so it never seeks. A plain switch from position 0 also skips the
        // seek.
        if (prepared && switchPosition > 0) seekTo(switchPosition);
        // Restarts only if the old source was playing, so a paused player stays paused at the
        // restored position.
        if (prepared && switchPlaying) start();
        // The End or Error goes only to the listener that matches the kind of switch. No event is
        // sent when that listener is null.
        if (loopSwitch && onLoopSwitchSourceListener != null) {
            if (prepared) onLoopSwitchSourceListener.onLoopSwitchEnd(this, path, 0, 1);
            else onLoopSwitchSourceListener.onLoopSwitchError(this, path, 0, 1);
        } else if (!loopSwitch && onSwitchSourceListener != null) {
            if (prepared) onSwitchSourceListener.onSwitchEnd(this, path, 0, 0);
            else onSwitchSourceListener.onSwitchError(this, path, 0, 0);
        }
    }
}
