/*
 * Gathers device, screen, telephony and network attributes from Android system services into an
 * AdDeviceInfo record. Most getters catch failures and return a fallback such as -1, 0, an empty
 * string or null instead of throwing. collectDeviceInfo calls each getter once. getDeviceInfo
 * caches that snapshot in sDeviceInfo and on each call refreshes only the network type and the
 * OAID, which comes from whatever setOaid stored first.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class DeviceUtils {

    /**
     * Filled by the first getDeviceInfo call and reused by later calls, so its screen, telephony
     * and version values are not collected again.
     */
    public static AdDeviceInfo sDeviceInfo;
    public static String sOaid;

    public static long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public static String getAndroidId(Context context) {
        return android.provider.Settings.System.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context context) {
        String deviceId = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId needs the phone-state permission; a SecurityException or a null service
            // is swallowed and the empty string is kept, while a null returned by the call itself
            // is passed on.
            deviceId = telephonyManager.getDeviceId();
        } catch (Exception e) {

        }
        return deviceId;
    }

    @SuppressLint("MissingPermission")
    public static String getSubscriberId(Context context) {
        String subscriberId = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            subscriberId = telephonyManager.getSubscriberId();
        } catch (Throwable e) {
            // Any failure, including a missing permission, is logged and replaced by the literal
            // "unknow".
            Logger.logError("MobiusAd", e.toString());
            subscriberId = "unknow";
        }

        return subscriberId;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getDisplayVersion() {
        return Build.DISPLAY;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static int getScreenPpi(Context context) {
        try {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(dm);
            int widthPixels = dm.widthPixels;
            int heightPixels = dm.heightPixels;
            int density = dm.densityDpi;
            // Worked example: a 1080 x 1920 screen at 480 dpi has a diagonal of about 2202.9 px,
            // which is about 4.59 in, and the quotient rounds to 480.
            double x = Math.pow(widthPixels, 2);
            double y = Math.pow(heightPixels, 2);
            double diagonal = Math.sqrt(x + y);
            // diagonal in pixels divided by diagonal in inches
            int ppi = (int) Math.round(diagonal / (diagonal / density));
            return ppi;
        }catch (Throwable e){
            // -1 marks a failed lookup, as in the other screen getters.
            return -1;
        }
    }

    public static int getDensityDpi(Context context) {
        try {
            return context.getResources().getDisplayMetrics().densityDpi;
        } catch (Throwable e) {
            return -1;
        }
    }

    public static int getScreenHeight(Context context) {
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Point p = new Point();
            // getSize reports the display's usable size in pixels, which can exclude system
            // decorations such as the navigation bar.
            windowManager.getDefaultDisplay().getSize(p);
            return p.y;
        } catch (Throwable e) {
            return -1;
        }
    }

    public static int getScreenWidth(Context context) {
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Point p = new Point();
            windowManager.getDefaultDisplay().getSize(p);
            return p.x;
        } catch (Throwable e) {
            return -1;
        }
    }

    /**
     * Builds a fresh record in one pass with the operating system fixed as "android". Net and OAID
     * are left unset here for getDeviceInfo to fill.
     */
    public static AdDeviceInfo collectDeviceInfo(Context context) {
        AdDeviceInfo deviceInfo = new AdDeviceInfo();
        deviceInfo.setDeviceId(getAndroidId(context));
        deviceInfo.setImei(getDeviceId(context));
        deviceInfo.setOs("android");
        deviceInfo.setOsVersion(getOsVersion());
        deviceInfo.setScreenWidth(getScreenWidth(context));
        deviceInfo.setScreenHeight(getScreenHeight(context));
        deviceInfo.setVendor(getBrand());
        deviceInfo.setModel(getModel());
        deviceInfo.setLanguage(getLanguage());
        deviceInfo.setMac(getMacAddress());
        deviceInfo.setOrientation(getOrientation(context));
        deviceInfo.setDpi(getDensityDpi(context));
        deviceInfo.setImsi(getSubscriberId(context));
        deviceInfo.setSystemV(getDisplayVersion());
        deviceInfo.setAppStoreVersion(getAppVersionCode(context));
        deviceInfo.setPpi(getScreenPpi(context));
        deviceInfo.setElapseTime(getElapsedRealtime());
        return deviceInfo;
    }

    /**
     * Synchronized so the snapshot is collected only once. Net and oaid are set again on every
     * call; oaid takes sOaid, which can still be null.
     */
    public static synchronized AdDeviceInfo getDeviceInfo(Context context) {
        if (sDeviceInfo == null) {
            sDeviceInfo = collectDeviceInfo(context);
        }
        sDeviceInfo.setNet(ChannelUtils.getNetworkType(context));
        sDeviceInfo.setOaid(sOaid);
        return sDeviceInfo;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static int getAppVersionCode(Context context) {
        try {
            // Reads the version code of the package that PackageNameMapper.map returns for the
            // device brand, not of this app. A missing package or any other failure yields -1.
            String brand = getBrand();
            String packageName = PackageNameMapper.map(brand);
            PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS);
            return pi.versionCode;
        } catch (Throwable e) {
            return -1;
        }
    }

    /**
     * Returns 1 for portrait and 2 for any other orientation, including undefined. It returns 0
     * when context is null or the configuration cannot be read.
     */
    public static int getOrientation(Context context) {
        if (context == null) {
            return 0;
        }
        int orientation;
        try {
            orientation = context.getResources().getConfiguration().orientation;
        } catch (Throwable e) {
            e.printStackTrace();
            return 0;
        }

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Formats the wlan0 hardware address as upper-case hex pairs joined by colons, for example
     * AC:3F:00:11:22:33. Returns null when there is no wlan0 interface, when it has no address or
     * when enumeration fails.
     */
    public static String getMacAddress() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());

            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return null;
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    res1.append(String.format("%02X:", b));
                }

                // Drops the trailing colon left by the loop; an empty address array yields an
                // empty string.
                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Only the first call sets the OAID; later calls are ignored.
     */
    public static synchronized void setOaid(String oaid) {
        if (sOaid == null) {
            sOaid = oaid;
        }
    }
}
