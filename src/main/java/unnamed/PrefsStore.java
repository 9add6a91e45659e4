/*
 * Writes int values into the private SharedPreferences file named by NAME. apply() returns without
 * waiting for the disk write.
 */
package unnamed;

import android.content.Context;

/**
 * The app's own preferences file.
 */
public class PrefsStore {
    public static final String NAME = "strategy";

    public static void putInt(Context context, String key, int value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
