/*
 * Writes to android Log at debug, info or warn level after the message is formatted.
 */
package unnamed;

import android.util.Log;

/**
 * The player's own log. Messages are format strings only when arguments are given, so a raw URL
 * with '%' in it is logged as it is.
 */
public class PlayerLog {

    public static void debug(String tag, String msg, Object... args) {
        Log.d(tag, format(msg, args));
    }

    public static void info(String tag, String msg, Object... args) {
        Log.i(tag, format(msg, args));
    }

    public static void warn(String tag, String msg, Object... args) {
        Log.w(tag, format(msg, args));
    }

    static String format(String msg, Object... args) {
        // Without arguments the message is taken as it is, so "50%" passes through unchanged. A
        // null message without arguments is logged as "null".
        return args == null || args.length == 0 ? String.valueOf(msg) : String.format(msg, args);
    }
}
