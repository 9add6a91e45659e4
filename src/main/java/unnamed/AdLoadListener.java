/*
 * Receives how an ad load ended: success, or failure with its AdError.
 */
package unnamed;

public interface AdLoadListener {
    void onLoadSuccess();

    void onLoadFailed(AdError error);
}
