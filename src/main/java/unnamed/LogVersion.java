/*
 * Holds static version constants and report settings shared across the process, plus a tag for
 * each instance; the report URL, key and crash path start empty until assigned.
 */
package unnamed;

import android.content.Context;

/**
 * The player's version, user agent, log tag and the native log report and crash record settings.
 */
public class LogVersion {
    public static final String VERSION = "3.7.7";
    public static final String BUILD = "20200211";

    public static String reportUrl = "";
    public static String reportKey = "";
    public static String crashPath = "";

    public String tag;

    public static String getVersion() {
        return VERSION;
    }

    // playerType 1 decodes with ffmpeg, 2 with mediacodec
    public String buildUserAgent(Context context, int playerType) {
        // Type 2 gets the mediacodec suffix, and every other type, including 1, gets the ffmpeg
        // suffix.
        return "ImgoMediaPlayer for Android " + VERSION + " " + BUILD + (playerType == 2 ? " mediacodec" : " ffmpeg");
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
