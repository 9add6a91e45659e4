// Stand-in for the player SDK's preferences helper (vendor library not available), over
// SharedPreferences.
package com.hunantv.media.player.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtil {
    public static final String NAME = "imgo_player_prefs";

    private final SharedPreferences prefs;

    public PreferencesUtil(Context context) {
        prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }
}
