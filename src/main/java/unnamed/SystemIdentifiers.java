package unnamed;

import android.content.Context;

public class SystemIdentifiers {
    /**
     * The OAID handed to DeviceUtils.setChannel (the app has no OAID SDK), or null.
     */
    public static String getOaid(Context context) {
        return DeviceUtils.sChannel;
    }

    public static String getImei(Context context) {
        return DeviceUtils.getDeviceId(context);
    }
}
