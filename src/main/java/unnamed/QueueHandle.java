/*
 * The mode constants are distinct bits (1 and 4), with NONE as 0, so several modes fit in one int.
 */
package unnamed;

/**
 * A Handle whose items can also be pulled with poll() once a fusion mode is agreed.
 */
public interface QueueHandle<T> extends Handle {
    int NONE = 0;
    int SYNC = 1;
    int BOUNDARY = 4;

    int requestFusion(int mode);

    /**
     * @return the next item, or null when none is available
     */
    T poll() throws Exception;
}
