/*
 * Defines only the nested RequestLevel enum; RequestInfo itself holds no state.
 */
package unnamed;

/**
 * A request as the image logger sees it, and the levels a request may go down to.
 */
public class RequestInfo {
    public enum RequestLevel {
        FULL_FETCH, DISK_CACHE
    }
}
