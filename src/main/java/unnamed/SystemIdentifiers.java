/*
 * Exposes device identifiers by reading them from DeviceUtils. The context is passed on only for
 * the IMEI.
 */
package unnamed;

import android.content.Context;

public class SystemIdentifiers {
    /**
     * The OAID handed to DeviceUtils.setOaid (the app has no OAID SDK), or null.
     */
    public static String getOaid(Context context) {
        return DeviceUtils.sOaid;
    }

    public static String getImei(Context context) {
        return DeviceUtils.getDeviceId(context);
    }
}
