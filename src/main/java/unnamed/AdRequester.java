/*
 * request() reads the slot's sources and next() hands them to the slot one at a time; only a
 * failure moves on, so a success simply ends the chain. requestCount is both the count of sources
 * tried and the index of the next one.
 */
package unnamed;

import java.util.List;

/**
 * Tries the slot's sources, as the ad settings list them, one after another until one loads.
 */
public class AdRequester {
    public final String slotId;
    public final AdRequestCallback callback;
    // 已尝试的渠道数
    public int requestCount;
    public List<AdSourceConfig> sources;

    public AdRequester(String slotId, AdRequestCallback callback, int requestCount) {
        this.slotId = slotId;
        this.callback = callback;
        this.requestCount = requestCount;
    }

    public int getRequestCount() {
        return requestCount;
    }

    public void request() {
        sources = AdConfig.getInstance().getSlotSources(slotId);
        // ERROR_NOAD is the error the slot hears when there are no sources at all.
        next(AdError.ERROR_NOAD);
    }

    /**
     * For example, with three sources and a start count of 0, sources 0, 1 and 2 are loaded in
     * turn. When source 2 fails the count is 3, so onLoadFailed gets source 2's error.
     */
    public void next(AdError lastError) {
        if (sources == null || requestCount >= sources.size()) {
            callback.onLoadFailed(lastError);
            return;
        }
        AdSourceConfig config = sources.get(requestCount++);
        callback.loadAd(config, new AdLoadCallback() {
            @Override
            public void onFailed(AdError err) {
                next(err);
            }
        });
    }
}
