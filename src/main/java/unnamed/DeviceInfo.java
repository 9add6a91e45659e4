/*
 * Collects device details: the Wi-Fi MAC address, build model, OS version and brand, the last GPS
 * fix and the screen size. buildDeviceJson calls each getter and puts the results into one
 * JSONObject. Each lookup catches its own failure and returns a fallback instead of throwing: null
 * for the MAC, {0, 0} for the location and -1 for either screen side.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.view.WindowManager;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * get device info
 */
public class DeviceInfo {

    /**
     * getMacAddress
     *
     * @return String
     */
    public static String getMacAddress() {
        try {
            // Collections.list copies the enumeration, so the loop can use a for-each.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                // Only the interface named wlan0 is considered, and the first one found ends the
                // search whether or not it has an address.
                if (intf.getName().equalsIgnoreCase("wlan0")) {
                    byte[] mac = intf.getHardwareAddress();
                    if (mac != null) {
                        StringBuilder buf = new StringBuilder();
                        for (byte aMac : mac) {
                            // Each byte becomes two uppercase hex digits and a colon, so bytes
                            // 0x0A and 0xFF give "0A:FF:". Formatter treats a negative byte as
                            // unsigned here.
                            buf.append(String.format("%02X:", aMac));
                        }
                        if (buf.length() > 0) {
                            // Drops the trailing colon, so "0A:FF:" becomes "0A:FF".
                            buf.deleteCharAt(buf.length() - 1);
                        }
                        return buf.toString();
                    } else {
                        return null;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Reached when no wlan0 interface exists or the lookup threw.
        return null;
    }

    /**
     * get device model
     *
     * @return String
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * get system OS version
     *
     * @return String
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * get device manufacturer brand
     *
     * @return String
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * get gps location
     *
     * @param context
     * @return double[]
     */
    public static double[] getGpsLocation(Context context) {
        // Index 0 holds longitude and index 1 latitude. Both stay 0 when there is no last fix (the
        // null Location throws on access) or when the location permission is missing.
        double[] location = new double[]{0, 0};
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            location[0] = gpsLocation.getLongitude();
            location[1] = gpsLocation.getLatitude();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return location;
    }

    /**
     * get screen height
     *
     * @param context
     * @return int
     */
    public static int getScreenHeight(Context context) {
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Point point = new Point();
            wm.getDefaultDisplay().getSize(point);
            // Display.getSize fills the point with the display size in pixels, and y is taken as
            // the height.
            return point.y;
        } catch (Throwable t) {
            return -1;
        }
    }

    /**
     * get screen width
     *
     * @param context
     * @return int
     */
    public static int getScreenWidth(Context context) {
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Point point = new Point();
            wm.getDefaultDisplay().getSize(point);
            return point.x;
        } catch (Throwable t) {
            return -1;
        }
    }

    /**
     * get device json object
     *
     * @param context
     * @return JSONObject
     */
    public static JSONObject buildDeviceJson(Context context) {
        JSONObject deviceJson = new JSONObject();
        try {
            double[] gpsLocation = getGpsLocation(context);
            // The location type is always reported as "unknown".
            deviceJson.put("gpsType", "unknown");
            // Latitude comes from index 1 and longitude from index 0, matching how getGpsLocation
            // fills the array.
            deviceJson.put("lat", gpsLocation[1]);
            deviceJson.put("lng", gpsLocation[0]);
            // org.json removes a key when it is put with a null value, so "mac" is absent when no
            // address was found.
            deviceJson.put("mac", getMacAddress());
            deviceJson.put("osVersion", getOsVersion());
            deviceJson.put("deviceModel", getDeviceModel());
            deviceJson.put("brand", getBrand());
            // Either screen size is -1 when its lookup failed.
            deviceJson.put("screenWidth", getScreenWidth(context));
            deviceJson.put("screenHeight", getScreenHeight(context));
        } catch (JSONException e) {
            // Keys put before the exception stay in the returned object.
            e.printStackTrace();
        }

        return deviceJson;
    }
}
