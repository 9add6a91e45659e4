/*
 * play shows the loading dialog and starts a RewardVideoLoader, and finish only dismisses that
 * dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.List;

/**
 * One reward video for a screen: the loading dialog shows while the ad SDK loads and shows the
 * video of the "reward_video" slot; finish ends the flow.
 */
public class AdFlow {
    public static void play(Activity activity, RewardVideoCallback callback) {
        DialogUtils.showLoading(activity);
        List<AdSourceConfig> sources = AdConfig.getInstance().getSlotSources("reward_video");
        // With no sources for the slot the loader gets a null placement id; otherwise only the
        // first source's id is used.
        new RewardVideoLoader(activity, sources.isEmpty() ? null : sources.get(0).getPlacementId(), callback).load();
    }

    public static void finish(Context context) {
        DialogUtils.dismissLoading();
    }
}
