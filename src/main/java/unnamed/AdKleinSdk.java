/*
 * Entry point for SDK setup: it checks the context, the media id and the calling thread, then
 * hands initialisation to the AdKleinManager singleton. A failed check only logs an error and
 * returns.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public class AdKleinSdk {

    public static synchronized void init(Context context, AdKleinOptions options) {
        init(context, options, null);
    }

    public static synchronized void init(Context context, AdKleinOptions options,
                                         InitCallback callback) {
        // options must not be null, because it is read here before any check runs.
        Logger.getTag(options.getLogTag());
        if (context == null) {
            Logger.logError("AdKleinSDK", "AdKleinSDK: context不能为空");
            return;
        }
        if (TextUtils.isEmpty(options.getMediaId())) {
            Logger.logError("AdKleinSDK", "AdKleinSDK: 媒体id不能为空");
            return;
        }
        if (!ThreadUtils.isMainThread()) {
            Logger.logError("AdKleinSDK", "AdKleinSDK: SDK初始化必须在主线程");
            return;
        }

        AdKleinManager.getInstance().init(context, options, callback);
    }
}
