// Stand-in for the player SDK's API level helper (vendor library not available).
package com.hunantv.media.player.helper;

import android.os.Build;

public class BuildHelper {
    public static int getSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean isApi14_IceCreamSandwichOrLater() {
        return getSDKVersion() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    public static boolean isApi16_JellyBeanOrLater() {
        return getSDKVersion() >= Build.VERSION_CODES.JELLY_BEAN;
    }
}
