/*
 * load builds an AdSlot from positionId and hands the SDK a RewardVideoListener that wraps this
 * loader. The static accessors let code holding the loader store the loaded ad and fetch the two
 * callbacks. loadCallback reports the load and then calls show. show makes this object the ad's
 * interaction listener, so each SDK show, click, close, complete and skip event maps onto one app
 * callback.
 */
package unnamed;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * Loads a CSJ reward video for the app and shows it as soon as it is loaded, relaying every
 * outcome to the app's RewardVideoCallback. A load error reaches it as onError("code message").
 */
public class RewardVideoLoader implements TTRewardVideoAd.RewardAdInteractionListener {
    public final Activity activity;
    public final String positionId;
    public final RewardVideoCallback callback;
    public final AdSourceCallback errorCallback;
    public final AdLoadedCallback loadCallback;
    public TTRewardVideoAd rewardVideoAd;

    public RewardVideoLoader(Activity activity, String positionId, RewardVideoCallback callback) {
        this.activity = activity;
        this.positionId = positionId;
        this.callback = callback;
        // The source name and slot id are dropped; only the message reaches the app.
        this.errorCallback = (sourceName, slotId, message) -> callback.onError(message);
        // Showing right after onAdLoaded leaves the app no way to delay display. setRewardVideoAd
        // must run before this callback, because show dereferences rewardVideoAd.
        this.loadCallback = () -> {
            callback.onAdLoaded();
            show();
        };
    }

    public void load() {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(positionId).build();
        // A new AdNative is created for the activity on every load.
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(adSlot, new RewardVideoListener(this));
    }

    public void show() {
        // Set before showRewardVideoAd so that events raised while showing reach this loader.
        rewardVideoAd.setRewardAdInteractionListener(this);
        rewardVideoAd.showRewardVideoAd(activity);
    }

    public static AdSourceCallback getErrorCallback(RewardVideoLoader loader) {
        return loader.errorCallback;
    }

    public static String getPositionId(RewardVideoLoader loader) {
        return loader.positionId;
    }

    public static void setRewardVideoAd(RewardVideoLoader loader, TTRewardVideoAd ad) {
        loader.rewardVideoAd = ad;
    }

    public static AdLoadedCallback getLoadCallback(RewardVideoLoader loader) {
        return loader.loadCallback;
    }

    @Override
    public void onAdShow() {
        callback.onAdShow();
    }

    @Override
    public void onAdVideoBarClick() {
        // The SDK's video bar click is what the app receives as a click.
        callback.onAdClicked();
    }

    @Override
    public void onAdClose() {
        callback.onAdClose();
    }

    @Override
    public void onVideoComplete() {
        callback.onVideoComplete();
    }

    @Override
    public void onSkippedVideo() {
        callback.onSkippedVideo();
    }
}
