/*
 * AdRequester calls loadAd once for each source in turn, and calls onLoadFailed once after the
 * last source fails.
 */
package unnamed;

/**
 * From AdRequester to its slot: try this source, or every source has failed.
 */
public interface AdRequestCallback {
    void loadAd(AdSourceConfig config, AdLoadCallback callback);

    void onLoadFailed(AdError err);
}
