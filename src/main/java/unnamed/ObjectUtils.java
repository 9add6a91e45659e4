/*
 * Null-safe equality: true when both are null or the same object, otherwise the result of
 * a.equals(b).
 */
package unnamed;

public final class ObjectUtils {

    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
