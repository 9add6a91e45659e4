/*
 * Gson fills an AdConfig from the raw settings resource, and load swaps it in as the shared
 * instance. Readers call getInstance each time, so they see the newest settings. getAppId and
 * getSlotSources treat a missing map or key as no app id and no sources.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ad settings, read at SDK init from res/raw/adklein_settings.json: the log switch, the report
 * and ad server URLs, each network's app id and each slot's ordered sources.
 */
public class AdConfig {
    /**
     * The field is volatile so that a swap made in load is seen by other threads. It starts as an
     * empty config and load only ever stores a non-null one, so getInstance never returns null.
     */
    public static volatile AdConfig sInstance = new AdConfig();

    public int logSwitch;
    public String reportUrl;
    public String adUrl;
    public Map<String, String> appIds = new HashMap<>();
    public Map<String, List<AdSourceConfig>> slots = new HashMap<>();

    public static AdConfig getInstance() {
        return sInstance;
    }

    /**
     * Replaces the settings with those of the app's settings file; a missing or broken file keeps
     * the current ones.
     */
    public static synchronized void load(Context context) {
        try {
            // getIdentifier returns 0 when the resource is absent, so openRawResource throws and
            // the catch turns that into a log line.
            int id = context.getResources().getIdentifier("adklein_settings", "raw", context.getPackageName());
            try (InputStream in = context.getResources().openRawResource(id)) {
                AdConfig config = new Gson().fromJson(new InputStreamReader(in, "UTF-8"), AdConfig.class);
                // An empty file makes Gson return null, and the old settings are kept.
                if (config != null) {
                    sInstance = config;
                }
            }
        } catch (Throwable e) {
            Logger.logError("AdKleinSDK", "ad settings not read", e);
        }
    }

    public static String getAppId(Context context, String sourceName) {
        Map<String, String> ids = getInstance().appIds;
        return ids == null ? null : ids.get(sourceName);
    }

    public List<AdSourceConfig> getSlotSources(String slotId) {
        List<AdSourceConfig> sources = slots == null ? null : slots.get(slotId);
        // A slot with no entry gets an empty list rather than null, so callers can test isEmpty
        // directly.
        return sources == null ? Collections.<AdSourceConfig>emptyList() : sources;
    }

    public int getLogSwitch() {
        return logSwitch;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public String getAdUrl() {
        return adUrl;
    }
}
