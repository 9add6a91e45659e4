/*
 * Receives a request's result: its response id with the ads, or an error.
 */
package unnamed;

import java.util.List;

public interface AdRequestListener {
    void onAdLoaded(String responseId, List<AdItem> ads);

    void onError(RequestError error);
}
