/*
 * Maps the active connection to a short label, using ConnectivityManager's legacy network-type
 * constants.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * Names the active network for the player reports: "wifi", "mobile", "ethernet", "other", "none"
 * when not connected, or "unknown" when it cannot be read.
 */
public class NetworkInfo {

    public static String getNetworkType(Context context) {
        try {
            // Any exception here, such as a missing network-state permission or a null service,
            // ends in the catch and gives "unknown".
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            android.net.NetworkInfo info = manager.getActiveNetworkInfo();
            // A known network that is still connecting counts as "none", just like having no
            // network at all.
            if (info == null || !info.isConnected()) {
                return "none";
            }
            switch (info.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    return "wifi";
                case ConnectivityManager.TYPE_MOBILE:
                    return "mobile";
                case ConnectivityManager.TYPE_ETHERNET:
                    return "ethernet";
                default:
                    return "other";
            }
        } catch (Exception e) {
            return "unknown";
        }
    }
}
