// Stand-in for the player SDK's native ffmpeg tool: the vendor .so is not available, so it
// always fails.
package com.hunantv.media.player.libnative;

public class FFmpegApi {

    /**
     * Returns -1: there is no native tool to run argv.
     */
    public static int fftool_process(String[] argv) {
        return -1;
    }
}
