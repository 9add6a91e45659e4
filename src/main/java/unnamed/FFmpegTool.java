/*
 * Encodes a numbered image sequence into one output file by building an ffmpeg command line and
 * running it in-process through FFmpegApi.fftool_process, returning its result. Both methods
 * return -1001 without running anything when the native libraries are not loaded.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.hunantv.media.player.libnative.FFmpegApi;
import com.hunantv.media.player.loader.ImgoLibLoader;

public class FFmpegTool {

    public static boolean isFFmpegReady() {
        return ImgoLibLoader.getInstance().isFFmpegLibLoaded()
                && ImgoLibLoader.getInstance().isPlayerLibLoaded();
    }

    @SuppressLint("DefaultLocale")
    public static int processImageSequence(String filePattern, String saveFile, int frameRate) {
        if (!isFFmpegReady()) {
            return -1001;
        }
        String command = String.format("ffmpeg -f image2 -framerate %d -i %s %s",
                frameRate, filePattern, saveFile);
        // '#' in the pattern becomes '%' after formatting, so img#03d.png reaches ffmpeg as
        // img%03d.png without clashing with String.format. No argument may contain a space,
        // because the line is split on single spaces.
        return FFmpegApi.fftool_process(command.replace("#", "%").split(" "));
    }

    @SuppressLint("DefaultLocale")
    public static int processImageSequenceWithSize(String filePattern, String saveFile, String size, int frameRate) {
        if (!isFFmpegReady()) {
            return -1001;
        }
        // size is passed to -s as given, for example 640x480.
        String command = String.format("ffmpeg -f image2 -framerate %d -i %s -s %s %s",
                frameRate, filePattern, size, saveFile);
        return FFmpegApi.fftool_process(command.replace("#", "%").split(" "));
    }
}
