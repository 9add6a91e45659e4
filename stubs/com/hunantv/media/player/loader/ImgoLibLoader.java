// Stand-in for the player SDK's native library loader: the vendor .so files are not shipped, so
// it reports them not loaded.
package com.hunantv.media.player.loader;

public class ImgoLibLoader {
    private static final ImgoLibLoader sInstance = new ImgoLibLoader();

    public static ImgoLibLoader getInstance() {
        return sInstance;
    }

    public boolean isFFmpegLibLoaded() {
        return false;
    }

    public boolean isPlayerLibLoaded() {
        return false;
    }
}
