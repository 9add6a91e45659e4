/*
 * Holds one static string that getRefId returns: "0" until the host stores another.
 */
package unnamed;

/**
 * The ref id that player reports append to rdtp; the host sets refId.
 */
public class RefIdProvider {
    public static String refId = "0";

    public static String getRefId() {
        return refId;
    }
}
