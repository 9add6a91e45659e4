// Stand-in for the player SDK's string helper (vendor library not available).
package com.hunantv.media.player.utils;

public class StringUtil {

    /**
     * True for null and for blank strings.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static String trim(String str) {
        return str == null ? null : str.trim();
    }
}
