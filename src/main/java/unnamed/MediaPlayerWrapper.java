/*
 * Adds nothing of its own: it only passes the target player to the constructor of
 * ProxyMediaPlayer.
 */
package unnamed;

/**
 * The wrapper the controller puts around its player on request; the controller unwraps it through
 * getTargetPlayer() for native-only calls.
 */
public class MediaPlayerWrapper extends ProxyMediaPlayer {
    public MediaPlayerWrapper(MediaPlayerApi target) {
        super(target);
    }
}
