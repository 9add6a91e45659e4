/*
 * It has a single method, so it can be written as a lambda.
 */
package unnamed;

/**
 * One source's load attempt failed, so AdRequester tries the next source.
 */
public interface AdLoadCallback {
    void onFailed(AdError err);
}
