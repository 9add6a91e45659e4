/*
 * The last result has status & IS_LAST not equal to 0; earlier results have that bit clear.
 */
package unnamed;

/**
 * Receives the results of a producer. Bit IS_LAST of the status marks the final result.
 */
public interface Consumer<T> {
    int IS_LAST = 1;

    void onNewResult(T result, int status);

    void onFailure(Throwable throwable);

    void onCancellation();

    void onProgressUpdate(float progress);
}
