// Stand-in for the player SDK's error code helper (vendor library not available).
package com.hunantv.media.player.utils;

public class CodeUtil {

    /**
     * Player codes carry an HTTP status as 300000 + status, so 300400 to 300499 are 4xx.
     */
    public static boolean isHttp4XX(int what, int extra) {
        return is4XX(what) || is4XX(extra);
    }

    private static boolean is4XX(int code) {
        return code >= 300400 && code <= 300499;
    }
}
