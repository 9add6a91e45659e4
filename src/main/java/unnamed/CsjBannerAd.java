/*
 * load builds an AdSlot with the slot id as its code id and asks the CSJ SDK for an express
 * banner. The answer arrives later in CsjBannerListener, which reads and writes this object only
 * through the static accessors. expressAd stays null until that listener stores an ad.
 */
package unnamed;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * A CSJ banner for one slot: load() hands CsjBannerListener to the network's loader, which keeps
 * the loaded ad here. A slide interval of 0 or less means no carousel.
 */
public class CsjBannerAd {
    public final Context context;
    public final String slotId;
    public final int slideIntervalTime;
    public final AdListener adListener;
    public final AdSourceCallback sourceCallback;
    public final AdLoadedCallback loadCallback;
    public TTNativeExpressAd expressAd;

    public CsjBannerAd(Context context, String slotId, int slideIntervalTime, AdListener adListener,
                       AdSourceCallback sourceCallback, AdLoadedCallback loadCallback) {
        this.context = context;
        this.slotId = slotId;
        this.slideIntervalTime = slideIntervalTime;
        this.adListener = adListener;
        this.sourceCallback = sourceCallback;
        this.loadCallback = loadCallback;
    }

    public void load() {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(slotId).build();
        // Each load creates a new native loader, and the result comes back later through the
        // listener rather than from this call.
        TTAdSdk.getAdManager().createAdNative(context).loadBannerExpressAd(adSlot, new CsjBannerListener(this));
    }

    public static AdSourceCallback getSourceCallback(CsjBannerAd ad) {
        return ad.sourceCallback;
    }

    public static String getSlotId(CsjBannerAd ad) {
        return ad.slotId;
    }

    public static AdListener getAdListener(CsjBannerAd ad) {
        return ad.adListener;
    }

    /**
     * This is the listener's only way to keep the loaded ad; storing a new ad drops the reference
     * to the previous one.
     */
    public static void setExpressAd(CsjBannerAd ad, TTNativeExpressAd expressAd) {
        ad.expressAd = expressAd;
    }

    public static TTNativeExpressAd getExpressAd(CsjBannerAd ad) {
        return ad.expressAd;
    }

    public static int getSlideIntervalTime(CsjBannerAd ad) {
        return ad.slideIntervalTime;
    }

    public static AdLoadedCallback getLoadCallback(CsjBannerAd ad) {
        return ad.loadCallback;
    }
}
