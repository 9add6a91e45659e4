// Stand-in for the player SDK's URL helper (vendor library not available).
package com.hunantv.media.player.utils;

import java.util.Locale;

public class UrlUtil {

    /**
     * The path without query and fragment, or "" for null.
     */
    private static String getPath(String url) {
        if (url == null) {
            return "";
        }
        int end = url.length();
        int query = url.indexOf('?');
        int fragment = url.indexOf('#');
        if (query >= 0) {
            end = query;
        }
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        return url.substring(0, end);
    }

    /**
     * True when the path before '?' or '#' ends with suffix, ignoring case.
     */
    public static boolean isSuffixUrl(String url, String suffix) {
        if (url == null || suffix == null) {
            return false;
        }
        return getPath(url).toLowerCase(Locale.US).endsWith(suffix.toLowerCase(Locale.US));
    }

    public static boolean isM3u8(String url) {
        return isSuffixUrl(url, ".m3u8");
    }

    public static boolean isSegment(String url) {
        return isSuffixUrl(url, ".ts");
    }

    /**
     * A plain path or a file: URL.
     */
    public static boolean isLocal(String url) {
        return url != null && (url.startsWith("/") || url.startsWith("file:"));
    }

    /**
     * The last path segment without query, "" for null.
     */
    public static String getFileName(String url) {
        String path = getPath(url);
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The scheme before "://" in lower case, "" if there is none.
     */
    public static String getProtocol(String url) {
        if (url == null) {
            return "";
        }
        int index = url.indexOf("://");
        return index > 0 ? url.substring(0, index).toLowerCase(Locale.US) : "";
    }
}
