/*
 * Subclasses implement show and destroy using the stored slot, listeners and activity. Because the
 * activity is held only weakly, activityRef.get() can return null once the activity is gone, and a
 * subclass must check for that before using it.
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * A reward video of one network for one slot; the activity is held weakly.
 */
public abstract class BaseRewardVideoAd {
    public final WeakReference<Activity> activityRef;
    public final String slotId;
    public final RewardVideoAdListener listener;
    public final AdLoadListener loadListener;

    public BaseRewardVideoAd(Activity activity, String slotId, int type, boolean preload,
                             RewardVideoAdListener listener, AdLoadListener loadListener) {
        this.activityRef = new WeakReference<>(activity);
        this.slotId = slotId;
        this.listener = listener;
        this.loadListener = loadListener;
    }

    public abstract void show();

    public abstract void destroy();
}
