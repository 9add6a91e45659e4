package unnamed;

import java.util.List;

/**
 * Relays to an AdRequestListener that tolerate null: each method does nothing when the listener is
 * null and otherwise passes its arguments straight through.
 */
public class ResultNotifier {
    public static void notifyError(AdRequestListener listener, RequestError error) {
        if (listener != null) {
            listener.onError(error);
        }
    }

    public static void notifyResult(AdRequestListener listener, String responseId, List<AdItem> ads) {
        if (listener != null) {
            listener.onAdLoaded(responseId, ads);
        }
    }
}
