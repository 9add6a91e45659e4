// Stand-in for the player SDK's native log helper: the native library is not shipped, so the value
// is only kept.
package com.hunantv.media.player.libnative;

public class ImgoMediaPlayerHelp {
    public static String logValue;

    public static void ImgoLogValueSet(String value) {
        logValue = value;
    }
}
