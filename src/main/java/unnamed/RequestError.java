/*
 * Immutable: the constructor sets both fields once, and listeners receive them as they are.
 */
package unnamed;

/**
 * Why an ad request gave no result: an HTTP status or -1 (no connection), -2 (unreadable answer).
 */
public class RequestError {
    public final int code;
    public final String message;

    public RequestError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
