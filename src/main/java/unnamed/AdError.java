/*
 * The fixed SDK failures are the shared constants with codes 1001 to 1008, and the constructor can
 * wrap any other code.
 */
package unnamed;

/**
 * An ad failure: a code and a message. toString() gives "code message".
 */
public class AdError {
    /**
     * There is no equals override, so two AdErrors with the same code are not equal, and comparing
     * getCode is the dependable test.
     */
    public static final AdError ERROR_NOAD = new AdError(1001, "no ad");
    public static final AdError ERROR_NOACTIVITY = new AdError(1002, "activity is gone or finishing");
    public static final AdError ERROR_LOAD_ERR = new AdError(1003, "ad load error");
    public static final AdError ERROR_VIDEO_ERR = new AdError(1004, "video error");
    public static final AdError ERROR_SOURCE_UNSUPPORT = new AdError(1005, "ad source not supported");
    public static final AdError ERROR_AD_CONTAINER_NULL = new AdError(1006, "ad container is null");
    public static final AdError ERROR_MAIN_THREAD_ERR = new AdError(1007, "not on the main thread");
    public static final AdError ERROR_TIMEOUT = new AdError(1008, "ad load timeout");

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // For example, ERROR_TIMEOUT prints "1008 ad load timeout".
        return code + " " + message;
    }
}
