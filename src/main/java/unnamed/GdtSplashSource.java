/*
 * Loads a GDT splash ad without showing it, then shows it in the container on request, relaying
 * the display, clicks, ticks and dismissal to eventListener. A TimeoutAdLoader runs beside the SDK
 * load. Both onTimeout and onADLoaded report only when timeoutLoader.finish() returns true, and
 * that answer decides between success and a timeout failure.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;

/**
 * GDT splash ad. GDT counts the display down itself (onADTick) and handles the skip view; the
 * load is watched by a TimeoutAdLoader.
 */
public class GdtSplashSource extends AdSource implements SplashADListener, TimeoutAdLoader.TimeoutListener {
    public final TimeoutAdLoader timeoutLoader = new TimeoutAdLoader(this);
    public SplashAD splashAD;

    public GdtSplashSource(Activity activity, ViewGroup container, String placementId, AdLoadCallback loadCallback,
                           AdEventListener eventListener, int timeoutMs, View skipView) {
        super(activity, container, placementId, loadCallback, eventListener, timeoutMs, skipView);
    }

    @Override
    public void load() {
        // Started before the SDK object exists, so the whole fetch is timed; timeoutMs is also
        // given to the SDK.
        timeoutLoader.start(timeoutMs);
        splashAD = new SplashAD(activity, skipView, AdConfig.getAppId(activity, AdSourceType.GDT.getValue()),
                placementId, this, timeoutMs);
        splashAD.fetchAdOnly();
    }

    @Override
    public void show() {
        splashAD.showAd(container);
    }

    @Override
    public void onTimeout() {
        if (timeoutLoader.finish()) {
            loadCallback.onFailed(AdError.ERROR_TIMEOUT);
        }
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        if (timeoutLoader.finish()) {
            eventListener.onLoaded();
        }
    }

    @Override
    public void onADPresent() {
        eventListener.onAdShow();
    }

    @Override
    public void onADClicked() {
        eventListener.onAdClicked();
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        // Rounds to whole seconds: 4600 ms gives 5 and 4400 ms gives 4.
        eventListener.onTick(Math.round(millisUntilFinished / 1000f));
    }

    @Override
    public void onADDismissed() {
        eventListener.onAdClosed();
    }
}
