/*
 * Passed through onSubscribe and implemented by the observers and by EmptyHandles.
 */
package unnamed;

/**
 * Stops a running stream or resource.
 */
public interface Handle {
    void dispose();
}
