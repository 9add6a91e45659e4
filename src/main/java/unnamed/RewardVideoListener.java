/*
 * Load listener for a rewarded video ad that reports to its RewardVideoLoader. An error is logged
 * and passed to the loader's error callback with the position id, and a loaded ad is stored on the
 * loader before its load callback fires.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class RewardVideoListener implements TTAdNative.RewardVideoAdListener {

    public final RewardVideoLoader host;

    public RewardVideoListener(RewardVideoLoader host) {
        this.host = host;
    }

    @Override
    public void onError(int code, String message) {
        Logger.logError("AdKleinSDK", "tt rewardvideo load error " + code + " " + message);
        RewardVideoLoader.getErrorCallback(host).onLoadError("csj", RewardVideoLoader.getPositionId(host), code + " " + message);
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
        // Stored first so that the ad is already on the loader when onLoaded runs.
        RewardVideoLoader.setRewardVideoAd(host, ttRewardVideoAd);
        RewardVideoLoader.getLoadCallback(host).onLoaded();
    }

    @Override
    public void onRewardVideoCached() {

    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {

    }
}
