/*
 * Loads a splash ad through the CSJ SDK and relays its callbacks on two channels: a load failure
 * goes to loadCallback, while a successful load, the display, a click and the end of the display
 * go to eventListener. load must run first. onSplashAdLoad stores the ad and registers this object
 * for its interaction events, and show then puts the ad's view into the container.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * CSJ splash ad. With a skip view the slot counts the display down itself; without one the ad
 * ends on its own (onAdTimeOver).
 */
public class CsjSplashSource extends AdSource implements TTAdNative.SplashAdListener, TTSplashAd.AdInteractionListener {
    public TTSplashAd splashAd;

    public CsjSplashSource(Activity activity, ViewGroup container, String placementId, AdLoadCallback loadCallback,
                           AdEventListener eventListener, int timeoutMs, View skipView) {
        super(activity, container, placementId, loadCallback, eventListener, timeoutMs, skipView);
    }

    @Override
    public void load() {
        // A new ad-native object is created on every load, and timeoutMs is handed to the SDK as
        // its load timeout.
        TTAdSdk.getAdManager().createAdNative(activity)
                .loadSplashAd(new AdSlot.Builder().setCodeId(placementId).build(), this, timeoutMs);
    }

    @Override
    public void show() {
        // Valid only after onSplashAdLoad has stored splashAd; before that, splashAd is null.
        container.addView(splashAd.getSplashView());
    }

    @Override
    public void onError(int code, String message) {
        loadCallback.onFailed(new AdError(code, message));
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        splashAd = ad;
        ad.setSplashInteractionListener(this);
        if (skipView != null) {
            ad.setNotAllowSdkCountdown();
        }
        eventListener.onLoaded();
    }

    @Override
    public void onAdShow(View view, int type) {
        eventListener.onAdShow();
    }

    @Override
    public void onAdClicked(View view, int type) {
        eventListener.onAdClicked();
    }

    @Override
    public void onAdTimeOver() {
        eventListener.onAdClosed();
    }
}
