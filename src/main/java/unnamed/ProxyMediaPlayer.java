/*
 * Decorates a MediaPlayerApi by forwarding every call and every listener registration unchanged to
 * targetPlayer, which is fixed at construction. A subclass can override a single method to change
 * one behaviour while every other call still reaches the target. Return values, checked exceptions
 * and the target's rules on call order, such as which state allows start, pass through untouched.
 */
package unnamed;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.hunantv.media.player.libnative.IMediaDataSource;

import java.io.IOException;

/**
 * Passes every call on to its target player.
 */
public class ProxyMediaPlayer implements MediaPlayerApi {

    /**
     * Never reassigned. A null target is not checked, so every forwarded call would then throw
     * NullPointerException.
     */
    public final MediaPlayerApi targetPlayer;

    public ProxyMediaPlayer(MediaPlayerApi target) {
        targetPlayer = target;
    }

    /**
     * Gives direct access to the wrapped player, bypassing any override a subclass adds.
     */
    public MediaPlayerApi getTargetPlayer() {
        return targetPlayer;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        // Registers the listener on the target itself, so callbacks come from the target's own
        // event dispatch.
        targetPlayer.setOnPreparedListener(listener);
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        targetPlayer.setOnCompletionListener(listener);
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        targetPlayer.setOnBufferingUpdateListener(listener);
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        targetPlayer.setOnSeekCompleteListener(listener);
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        targetPlayer.setOnVideoSizeChangedListener(listener);
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        targetPlayer.setOnErrorListener(listener);
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        targetPlayer.setOnInfoListener(listener);
    }

    @Override
    public void setOnSwitchSourceListener(OnSwitchSourceListener listener) {
        targetPlayer.setOnSwitchSourceListener(listener);
    }

    @Override
    public void setOnLoopSwitchSourceListener(OnLoopSwitchSourceListener listener) {
        targetPlayer.setOnLoopSwitchSourceListener(listener);
    }

    @Override
    public void setOnSourceNetHandledListener(OnSourceNetHandledListener listener) {
        targetPlayer.setOnSourceNetHandledListener(listener);
    }

    @Override
    public void setOnRecordVideoListener(OnRecordVideoListener listener) {
        targetPlayer.setOnRecordVideoListener(listener);
    }

    @Override
    public void setOnInfoStringListener(OnInfoStringListener listener) {
        targetPlayer.setOnInfoStringListener(listener);
    }

    @Override
    public void setOnBufferingTimeoutListener(OnBufferingTimeoutListener listener) {
        targetPlayer.setOnBufferingTimeoutListener(listener);
    }

    @Override
    public void setOnStreamInfoListener(OnStreamInfoListener listener) {
        targetPlayer.setOnStreamInfoListener(listener);
    }

    /**
     * Both percentages come straight from the target. How getBufferedPercentage and
     * getBufferingPercent differ is up to the target.
     */
    @Override
    public int getBufferedPercentage() {
        return targetPlayer.getBufferedPercentage();
    }

    @Override
    public int getBufferingPercent() {
        return targetPlayer.getBufferingPercent();
    }

    @Override
    public long getCurrentPosition() {
        return targetPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return targetPlayer.getDuration();
    }

    @Override
    public boolean isPlaying() {
        return targetPlayer.isPlaying();
    }

    /**
     * Checked exceptions from the target reach the caller; the proxy adds no handling of its own.
     */
    @Override
    public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        targetPlayer.setDataSource(path);
    }

    /**
     * Passes the same source object the caller holds, so the target reads from that instance.
     */
    @Override
    public void setDataSource(IMediaDataSource mediaDataSource) {
        targetPlayer.setDataSource(mediaDataSource);
    }

    /**
     * Returns as soon as the target's prepareAsync returns; the proxy does not wait for
     * preparation.
     */
    @Override
    public void prepareAsync() throws IllegalStateException {
        targetPlayer.prepareAsync();
    }

    @Override
    public void pause() throws IllegalStateException {
        targetPlayer.pause();
    }

    @Override
    public void start() throws IllegalStateException {
        targetPlayer.start();
    }

    @Override
    public void stop() throws IllegalStateException {
        targetPlayer.stop();
    }

    @Override
    public void seekTo(long msec) throws IllegalStateException {
        // The position goes on without being clamped to getDuration or checked for negative
        // values.
        targetPlayer.seekTo(msec);
    }

    @Override
    public void release() {
        // The proxy keeps no player state of its own, so release and reset leave nothing here to
        // clear.
        targetPlayer.release();
    }

    @Override
    public void reset() {
        targetPlayer.reset();
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        // Display calls forward the holder or surface as given; a null is passed on for the target
        // to interpret.
        targetPlayer.setScreenOnWhilePlaying(screenOn);
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        targetPlayer.setDisplay(sh);
    }

    @Override
    public void setSurface(Surface surface) {
        targetPlayer.setSurface(surface);
    }

    @Override
    public int getVideoWidth() {
        return targetPlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return targetPlayer.getVideoHeight();
    }

    /**
     * Left and right volumes are forwarded with no range check.
     */
    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        targetPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void setAudioStreamType(int streamType) {
        targetPlayer.setAudioStreamType(streamType);
    }

    @Override
    public float getPlaybackSpeed() {
        return targetPlayer.getPlaybackSpeed();
    }

    @Override
    public void setPlaybackSpeed(float speed) {
        // The speed is forwarded as given; any limits are applied by the target.
        targetPlayer.setPlaybackSpeed(speed);
    }

    @Override
    public String getLogTag() {
        // Reports the target's tag, so log lines name the wrapped player, not the proxy.
        return targetPlayer.getLogTag();
    }

    @Override
    public int loopSwitchVideoSource(String path, int loopPlayerType, int streamType, int flag) throws IllegalStateException, OutOfMemoryError {
        // Returns the target's int result unchanged. OutOfMemoryError is declared so callers see
        // that it may escape from the target.
        return targetPlayer.loopSwitchVideoSource(path, loopPlayerType, streamType, flag);
    }

    @Override
    public void switchVideoSource(String path, int urlIndex, int timeoutMs, int failMode) throws IOException, IllegalArgumentException, IllegalStateException {
        // All four arguments go to the target as they are; urlIndex, timeoutMs and failMode are
        // not checked here.
        targetPlayer.switchVideoSource(path, urlIndex, timeoutMs, failMode);
    }
}
