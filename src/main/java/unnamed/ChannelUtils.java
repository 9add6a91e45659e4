/*
 * Reads the active network from ConnectivityManager and maps it to a small code, grouping mobile
 * subtypes by their generation.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class ChannelUtils {
    /**
     * The active network: 0 none or unknown, 1 wifi, 2 to 5 for 2G to 5G mobile data. 0 on any
     * failure.
     */
    public static int getNetworkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            // No active network, or one that is not yet connected, counts as none.
            if (info == null || !info.isConnected()) {
                return 0;
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return 1;
            }
            // Any other connection type, such as ethernet or bluetooth, is also reported as 0.
            if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
                return 0;
            }
            // For example, EDGE gives 2, HSPAP gives 3, LTE gives 4 and NR gives 5. An unlisted
            // subtype falls through to 0.
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return 2;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return 3;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return 4;
                case TelephonyManager.NETWORK_TYPE_NR:
                    return 5;
                default:
                    return 0;
            }
        } catch (Throwable e) {
            return 0;
        }
    }
}
