/*
 * init stores the options, then loads the ad settings, the user agent and the device identity, all
 * with the application context. It reports success to the callback if one is given. getOptions
 * returns null until init has run.
 */
package unnamed;

import android.content.Context;

/**
 * Holds the SDK's options, and runs its set-up once AdKleinSdk.init's checks pass.
 */
public class AdKleinManager {
    public static final AdKleinManager sInstance = new AdKleinManager();
    public AdKleinOptions options;

    public static AdKleinManager getInstance() {
        return sInstance;
    }

    public void init(Context context, AdKleinOptions options, InitCallback callback) {
        Context app = context.getApplicationContext();
        this.options = options;
        AdConfig.load(app);
        UserAgentHelper.initUserAgent(app);
        DeviceIdentity.getInstance().init(app);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public AdKleinOptions getOptions() {
        return options;
    }
}
