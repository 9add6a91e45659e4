/*
 * Adapts a MobiusRewardVideo to the BaseRewardVideoAd interface. The constructor builds the
 * underlying ad sized to the activity's display and registers this object as its listener. Load
 * results then go to loadListener, and playback events are forwarded one to one to listener. Load
 * and video errors are logged and reported with their code and message before the matching error
 * code is passed on.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Point;

public class MobiusRewardVideoAd extends BaseRewardVideoAd implements MobiusRewardVideoListener {
    public MobiusRewardVideo mobiusAd;

    public MobiusRewardVideoAd(Activity activity, String slotId, int type, boolean preload, RewardVideoAdListener listener, AdLoadListener loadListener) {
        super(activity, slotId, type, preload, listener, loadListener);
        // Width and height are the default display's size, read once here.
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        int width = point.x;
        int height = point.y;
        MobiusRewardVideo.Builder builder = new MobiusRewardVideo.Builder();
        builder.setActivity(activity);
        builder.setWidth(width);
        builder.setHeight(height);
        builder.setSlotId(slotId);
        builder.setListener(this);
        this.mobiusAd = builder.build();
    }

    @Override
    public void show() {
        // A missing or finishing activity is reported through loadListener as a load failure, not
        // through listener.
        if (this.activityRef.get() == null || this.activityRef.get().isFinishing()) {
            this.loadListener.onLoadFailed(AdError.ERROR_NOACTIVITY);
        } else {
            this.mobiusAd.show(this.activityRef.get());
        }
    }

    @Override
    public void destroy() {
        this.mobiusAd.destroy();
    }

    @Override
    public void onAdLoaded() {
        this.loadListener.onLoadSuccess();
    }

    @Override
    public void onLoadError(int code, String message) {
        Logger.logError("AdKleinSDK", "mobius reward video load error " + code + " " + message);
        // Reported with event AD_LOAD and status AD_FAILED. The detail is the code and message
        // joined by a space, for example "3 timeout".
        AdEventReporter.errorLog(this.slotId, AdSourceType.MOBIUS.getValue(), 4, AdEvent.AD_LOAD.getValue(), AdEventStatus.AD_FAILED.getValue(), String.valueOf(code) + " " + message);
        this.loadListener.onLoadFailed(AdError.ERROR_LOAD_ERR);
    }

    @Override
    public void onAdShown() {
        this.listener.onAdShow();
    }

    @Override
    public void onRewarded() {
        this.listener.onReward();
    }

    @Override
    public void onVideoError(int code, String message) {
        Logger.logError("AdKleinSDK", "mobius reward video video error " + code + " " + message);
        // Same report as a load error but with event AD_SHOW. The failure goes to listener as a
        // video error, not to loadListener.
        AdEventReporter.errorLog(this.slotId, AdSourceType.MOBIUS.getValue(), 4, AdEvent.AD_SHOW.getValue(), AdEventStatus.AD_FAILED.getValue(), String.valueOf(code) + " " + message);
        this.listener.onError(AdError.ERROR_VIDEO_ERR);
    }

    @Override
    public void onAdClose() {
        this.listener.onAdClose();
    }

    @Override
    public void onAdClicked() {
        this.listener.onAdClicked();
    }

    @Override
    public void onVideoComplete() {
        this.listener.onVideoComplete();
    }
}
