package unnamed;

import android.content.Context;

/**
 * Holds the SDK's context and options, and runs its set-up once AdKleinSdk.init's checks pass.
 */
public class AdKleinManager {
    public static final AdKleinManager sInstance = new AdKleinManager();
    public Context context;
    public AdKleinOptions options;

    public static AdKleinManager getInstance() {
        return sInstance;
    }

    public void init(Context context, AdKleinOptions options, InitCallback callback) {
        this.context = context.getApplicationContext();
        this.options = options;
        AdConfig.load(this.context);
        UserAgentHelper.initUserAgent(this.context);
        DeviceIdentity.getInstance().init(this.context);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public Context getContext() {
        return context;
    }

    public AdKleinOptions getOptions() {
        return options;
    }
}
