/*
 * record keeps one Record per slot id, so a later ad for the same slot replaces the earlier one.
 * The map is guarded by the instance lock in record. Because lastServed is public, any other
 * access to it must also synchronize on the instance.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Remembers the last ad served to each slot: its response id and the ad.
 */
public class AdRuleManager {
    public static class Record {
        public final String responseId;
        public final AdItem ad;

        public Record(String responseId, AdItem ad) {
            this.responseId = responseId;
            this.ad = ad;
        }
    }

    private static final AdRuleManager INSTANCE = new AdRuleManager();

    public final Map<String, Record> lastServed = new HashMap<>();

    public static AdRuleManager getInstance() {
        return INSTANCE;
    }

    public synchronized void record(Context owner, String slotId, String responseId, AdItem ad) {
        lastServed.put(slotId, new Record(responseId, ad));
    }
}
