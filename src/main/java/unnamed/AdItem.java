/*
 * The Gson model of one served ad. sd and cd are boxed, so an absent key stays null rather than
 * becoming 0.
 */
package unnamed;

import java.util.List;
import java.util.Map;

/**
 * One served ad (Gson model; the JSON keys are the field names). trackings holds the tracking
 * requests per event, keyed by the name of a TrackEvent.Type (e.g. "SHOW", "CLICK").
 */
public class AdItem {
    public int creativeType;
    public Integer sd;
    public Integer cd;
    public List<AdVideo> videos;
    public List<String> imageUrls;
    public String extra;
    public Map<String, List<TrackingUrl>> trackings;

    public String getExtra() {
        return extra;
    }
}
