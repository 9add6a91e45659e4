/*
 * Parses numbers leniently and converts native microsecond values.
 */
package unnamed;

/**
 * Number parsing and time unit conversion for the player's native values.
 */
public class TimeUtil {

    public static long parseLong(String s, long def) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    public static int parseInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    // native timings are in microseconds
    public static long toMillis(long us) {
        // Integer division truncates toward zero: 1999 us gives 1 ms, and -1999 gives -1.
        return us / 1000;
    }

    // the controller keeps its timeouts as microsecond strings; 0 when unset or not a number
    public static long toMicros(String us) {
        return parseLong(us, 0);
    }
}
