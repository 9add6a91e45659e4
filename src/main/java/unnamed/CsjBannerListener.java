/*
 * Takes banner load results for a CsjBannerAd holder. Errors go to its source callback as "csj"
 * with the slot id and the code and message joined by a space. A null or empty list fails through
 * the ad listener with ERROR_NOAD.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class CsjBannerListener implements TTAdNative.NativeExpressAdListener {
    public final CsjBannerAd holder;

    public CsjBannerListener(CsjBannerAd holder) {
        this.holder = holder;
    }

    /**
     * 广告加载失败
     * @param code
     * @param message
     */
    @Override
    public void onError(int code, String message) {
        Logger.logError("AdKleinSDK", "tt banner load error " + code + " " + message);
        CsjBannerAd.getSourceCallback(holder).onLoadError("csj", CsjBannerAd.getSlotId(holder), code + " " + message);
    }

    /**
     * 广告加载成功
     * @param ads
     */
    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads == null || ads.size() ==0){
            CsjBannerAd.getAdListener(holder).onAdFailed(AdError.ERROR_NOAD);
            return;
        }
        // Only the first ad is kept; it is stored in the holder, given the slide interval when
        // that is positive, and reported as loaded.
        TTNativeExpressAd mTTAd = ads.get(0);

        CsjBannerAd.setExpressAd(holder, mTTAd);
        if (CsjBannerAd.getSlideIntervalTime(holder) > 0) {
            CsjBannerAd.getExpressAd(holder).setSlideIntervalTime(CsjBannerAd.getSlideIntervalTime(holder));
        }
        CsjBannerAd.getLoadCallback(holder).onLoaded();
    }
}
