/*
 * Saves and restores one DeviceProfile under a fixed key of a private preferences file.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;

/**
 * Keeps the DeviceProfile as JSON in the SDK's shared preferences.
 */
public class DeviceInfoStore {
    public static final String PREFS = "adklein_device";
    public static final String KEY = "profile";

    /**
     * Returns null when nothing, or nothing readable, is stored.
     */
    public static DeviceProfile load(Context context) {
        try {
            String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null);
            // A missing key gives null JSON, which Gson maps to null; malformed JSON throws and is
            // caught below.
            return new Gson().fromJson(json, DeviceProfile.class);
        } catch (Throwable e) {
            return null;
        }
    }

    public static void save(Context context, DeviceProfile profile) {
        // apply writes asynchronously. load reads the value back with Gson, so Serializer's output
        // must stay JSON that Gson can map onto DeviceProfile.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY, Serializer.serialize(profile)).apply();
    }
}
