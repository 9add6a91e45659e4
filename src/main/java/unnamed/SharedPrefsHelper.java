/*
 * Lazily created singleton around one private SharedPreferences file and a single editor kept for
 * the instance's lifetime. put picks the editor call that matches the value's runtime type and
 * applies it asynchronously after each write. ArrayLists are flattened into a size key plus one
 * key per index, and each element is stored by the same rules.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;

/**
 * SharedPreferences存储
 *
 */
public final class SharedPrefsHelper {
    public static volatile SharedPrefsHelper sInstance;

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;


    public SharedPrefsHelper(final Context context) {
        this.preferences = context.getSharedPreferences("cn.net.duofu.nxperf", Context.MODE_PRIVATE);
        this.editor = preferences.edit();
    }

    /**
     * 返回 SharedPrefsHelper 实例
     *
     * @return SharedPrefsHelper
     */
    public static SharedPrefsHelper getInstance(final Context context) {
        // Double-checked locking on the volatile field. The context passed by the first caller is
        // the one used; contexts from later calls are ignored.
        if (sInstance == null) {
            synchronized (SharedPrefsHelper.class) {
                if (sInstance == null) {
                    sInstance = new SharedPrefsHelper(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * 存储 key-value
     */
    public SharedPrefsHelper put(final String key, final Object value) {
        if (value == null) {
            // putString with a null value removes the key, per the SharedPreferences contract.
            editor.putString(key, null);
            Log.e("SPUtil", key + " is null");
        } else {
            if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Byte) {
                // Bytes widen to int, so they read back with getInt.
                editor.putInt(key, (Byte) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof ArrayList) {
                // For key "tags" and list [a, b] this stores tags_size=2, tags_0=a and tags_1=b.
                // Index keys beyond the new size, left by an older and longer list, stay stored.
                ArrayList list = (ArrayList) value;
                put(key + "_size", list.size());
                for (int i = 0; i < list.size(); i++) {
                    String curKey = key + "_" + i;
                    editor.remove(curKey);
                    put(key + "_" + i, list.get(i));
                }
            } else {
                editor.putString(key, value.toString());
            }
        }
        editor.apply();
        return this;
    }
}
