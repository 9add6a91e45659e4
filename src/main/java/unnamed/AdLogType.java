/*
 * Each kind of log carries a fixed integer code: 1 for debug and 2 for error.
 */
package unnamed;

/**
 * The kinds of remote ad log.
 */
public enum AdLogType {
    AD_DEBUG(1),
    AD_ERROR(2);

    private final int code;

    AdLogType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
