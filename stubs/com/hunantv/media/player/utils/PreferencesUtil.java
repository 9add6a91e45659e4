// Stand-in for the player SDK's preferences helper (vendor library not available), over
// SharedPreferences.
package com.hunantv.media.player.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtil {
    private final SharedPreferences prefs;

    public PreferencesUtil(Context context) {
        prefs = context.getSharedPreferences("player_prefs", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }
}
