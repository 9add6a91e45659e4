/*
 * Receives an action's outcome as plain success or failure, with no data attached.
 */
package unnamed;

/**
 * Told the outcome of an action once its tracking has finished.
 */
public interface ActionTarget {
    void onSuccess();

    void onFailure();
}
