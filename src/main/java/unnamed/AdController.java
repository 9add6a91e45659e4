/*
 * load asks GDT for one native express ad, with this object as its listener. onADLoaded takes the
 * view, attaches NativeVideoListenerAdapter, adds it to the container, renders it and then tells
 * the app's AdListener. onNoAD logs GDT's code and message and reports the SDK's own ERROR_NOAD
 * instead.
 */
package unnamed;

import android.view.ViewGroup;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * A GDT native express ad for one position: load() fetches it, then puts it into the container
 * with NativeVideoListenerAdapter as its video listener.
 */
public class AdController implements NativeExpressAD.NativeExpressADListener {
    public final ViewGroup container;
    public final String positionId;
    public final AdListener listener;
    public NativeExpressADView adView;

    public AdController(ViewGroup container, String positionId, AdListener listener) {
        this.container = container;
        this.positionId = positionId;
        this.listener = listener;
    }

    public void load() {
        new NativeExpressAD(container.getContext(), positionId, this).loadAD(1);
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> views) {
        // Only one ad was requested, so only the first view is used.
        adView = views.get(0);
        adView.setMediaListener(new NativeVideoListenerAdapter(this));
        container.addView(adView);
        adView.render();
        listener.onAdLoaded();
    }

    @Override
    public void onNoAD(AdError error) {
        Logger.logError("AdKleinSDK", "gdt native ad error " + error.getErrorCode() + " " + error.getErrorMsg());
        listener.onAdFailed(unnamed.AdError.ERROR_NOAD);
    }
}
