/*
 * Static logging gate over android.util.Log. log returns at once unless the global enabled flag is
 * set. Otherwise getTag turns the tag object into a string and joinArgs flattens the arguments.
 * printLog then writes the text in pieces of at most 200 characters, mapping levels 0 to 4 onto
 * error, warn, debug, info and verbose. The four logX helpers only fix the level.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

public final class Logger {
    /**
     * Public, so callers can set it directly as well as through setEnabled; every log call reads
     * it first.
     */
    public static boolean enabled;

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * A String is used as-is and a View prefers its own tag. Anything else falls back to the class
     * name. The argument must not be null, since the fallback calls getClass on it.
     */
    public static String getTag(Object o) {
        String tag;
        if (o instanceof String) {
            tag = o.toString();
        } else if (o instanceof View) {
            View view = (View) o;
            if (view.getTag() != null) {
                tag = view.getTag().toString();
            } else {
                tag = o.getClass().getSimpleName();
            }
        } else {
            tag = o.getClass().getSimpleName();
            // getSimpleName is empty for anonymous classes, so the fully qualified name is used
            // instead.
            if (TextUtils.isEmpty(tag)) {
                tag = o.getClass().getName();
            }
        }
        return tag;
    }

    /**
     * Any level outside 0 to 4 is silently dropped.
     */
    public static void printLog(int logLevel, String tag, String msg) {
        switch (logLevel) {
            case 3:
                Log.i(tag, msg);
                break;
            case 1:
                Log.w(tag, msg);
                break;
            case 2:
                Log.d(tag, msg);
                break;
            case 0:
                Log.e(tag, msg);
                break;
            case 4:
                Log.v(tag, msg);
                break;
            default:
                break;
        }
    }

    /**
     * Every argument, including the last, is followed by ":", so ("a", null) becomes "a:null:". A
     * null array yields the literal "null".
     */
    public static String joinArgs(Object... args) {
        if (args == null)
            return "null";
        StringBuffer sb = new StringBuffer();
        for (Object arg : args) {
            sb.append(arg == null ? "null" : arg.toString()).append(":");
        }
        return sb.toString();
    }

    public static void log(int level, Object tag, Object... args) {
        if (!enabled) return;
        String tagStr = getTag(tag);

        String logStr = joinArgs(args);

        int strLength = logStr.length();
        int maxLogSize = 200;
        if (strLength < maxLogSize) {
            printLog(level, tagStr, logStr);
        } else {
            // Text of exactly 200 characters also comes here and gives one piece. For example, 450
            // characters gives ceil(2.25) = 3 pieces covering 0 to 200, 200 to 400 and 400 to 450;
            // the last end is clamped to the length.
            int lineCount = (int) Math.ceil((strLength * 1.0f) / maxLogSize * 1.0f);
            for (int i = 0; i < lineCount; i++) {
                int start = i * maxLogSize;
                int end = (i + 1) * maxLogSize;
                end = end > strLength ? strLength : end;
                printLog(level, tagStr, logStr.substring(start, end));
            }
        }
    }

    public static void logDebug(Object tag, Object... args) {
        log(2, tag, args);
    }

    public static void logError(Object tag, Object... args) {
        log(0, tag, args);
    }

    public static void logInfo(Object tag, Object... args) {
        log(3, tag, args);
    }

    public static void logWarn(Object tag, Object... args) {
        log(1, tag, args);
    }
}
