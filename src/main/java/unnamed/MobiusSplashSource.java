/*
 * load() sends an AdRequest for the placement to loadHandler, with this object as the request
 * listener. onAdLoaded keeps the first ad as adInfo and registers it for click tracking, and
 * show() then builds a MobiusAdView with this object as its AdListener. Request failures and empty
 * responses go to loadCallback, while a successful load, the show, the click and view errors go to
 * eventListener. show() reads adInfo, so it must run only after onAdLoaded has set it.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Mobius splash ad: the ad comes from the ad server (AdLoadHandler) and shows as an image in a
 * MobiusAdView. The show and click of the ad go to its AdInfo (tracking, once-only callbacks).
 */
public class MobiusSplashSource extends AdSource implements AdRequestListener, AdListener {
    public final AdLoadHandler loadHandler = new AdLoadHandler();
    public AdInfo adInfo;
    public String requestId;
    public MobiusAdView adView;
    /**
     * The final step for show and click: AdInfo posts to this callback, which forwards to
     * eventListener.
     */
    public final AdEventCallback adCallback = new AdEventCallback() {
        @Override
        public void onAdShow() {
            eventListener.onAdShow();
        }

        @Override
        public void onAdClicked() {
            eventListener.onAdClicked();
        }
    };

    public MobiusSplashSource(Activity activity, ViewGroup container, String placementId, AdLoadCallback loadCallback,
                              AdEventListener eventListener, int timeoutMs, View skipView) {
        super(activity, container, placementId, loadCallback, eventListener, timeoutMs, skipView);
    }

    @Override
    public void load() {
        loadHandler.request(activity, new AdRequest(placementId), this, timeoutMs);
    }

    @Override
    public void show() {
        // The creative takes the image URLs of the loaded response, and requestId is the response
        // id saved by onAdLoaded.
        adView = new MobiusAdView(activity, container, this,
                new AdCreative(adInfo.response.imageUrls, placementId, requestId));
        adView.render();
    }

    @Override
    public void onAdLoaded(String responseId, List<AdItem> ads) {
        // An empty ad list counts as a failed load and is reported as ERROR_NOAD.
        if (ads.isEmpty()) {
            loadCallback.onFailed(AdError.ERROR_NOAD);
            return;
        }
        AdItem item = ads.get(0);
        requestId = responseId;
        adInfo = new AdInfo(responseId, placementId, item.creativeType, AdConfig.getInstance(), item);
        // The ad is registered under both the placement id and the response id before the loaded
        // callbacks run.
        ClickTrackerRegistry.getInstance().register(placementId, responseId, adInfo);
        adInfo.tracker.onLoaded();
        eventListener.onLoaded();
    }

    @Override
    public void onError(RequestError error) {
        loadCallback.onFailed(new AdError(error.code, error.message));
    }

    @Override
    public void onAdShow() {
        // Called by the view, so the view's show and click reach eventListener only by way of
        // adInfo.
        adInfo.prepareVideoPlayback();
        adInfo.postShowCallback(adCallback);
    }

    @Override
    public void onAdClicked() {
        // The click is recorded on the tracker before the click callback is posted.
        adInfo.tracker.onClick();
        adInfo.postClickCallback(adCallback);
    }

    @Override
    public void onAdFailed(AdError err) {
        eventListener.onError(err);
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdTick(int seconds) {
    }
}
