/*
 * Static readers of android.os.Build fields and of the app's package info. The app getters return
 * an empty string instead of failing.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

/**
 * Device and app facts for the player reports.
 */
public class ReportDeviceInfo {

    public static String getAppVersionName(Context context) {
        try {
            // Flags 0 asks for no extra package details; a null versionName is also mapped to "".
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppPackageName(Context context) {
        // A null context yields "" here instead of a NullPointerException.
        return context == null ? "" : context.getPackageName();
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSdkVersion() {
        // SDK_INT is an int and is turned into its decimal text.
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getHardwareInfo() {
        return Build.HARDWARE;
    }
}
