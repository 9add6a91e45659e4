/*
 * create picks the subclass for the network type and passes it every setting. The base class keeps
 * these settings in final fields for load and show to read. muted is the only setting that can
 * change after construction.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * One ad network's splash ad in a slot. load() ends in the event listener's onLoaded() or the
 * load callback's onFailed(); show() puts the ad into the container, and the source then reports
 * show, click, ticks and close to the event listener.
 */
public abstract class AdSource {
    public final Activity activity;
    public final ViewGroup container;
    public final String placementId;
    public final AdLoadCallback loadCallback;
    public final AdEventListener eventListener;
    /**
     * No check is made here, so a timeout of 0 or a negative value reaches the network unchanged.
     */
    public final int timeoutMs;
    public final View skipView;
    public boolean muted;

    public AdSource(Activity activity, ViewGroup container, String placementId, AdLoadCallback loadCallback,
                    AdEventListener eventListener, int timeoutMs, View skipView) {
        this.activity = activity;
        this.container = container;
        this.placementId = placementId;
        this.loadCallback = loadCallback;
        this.eventListener = eventListener;
        this.timeoutMs = timeoutMs;
        this.skipView = skipView;
    }

    /**
     * Returns null for a network that has no splash source here.
     */
    public static AdSource create(AdSourceType type, Activity activity, ViewGroup container, String placementId,
                                  AdLoadCallback loadCallback, AdEventListener eventListener, int timeoutMs, View skipView) {
        // type must not be null, because a switch on a null enum throws NullPointerException
        // before any case is tried.
        switch (type) {
            case CSJ:
                return new CsjSplashSource(activity, container, placementId, loadCallback, eventListener, timeoutMs, skipView);
            case GDT:
                return new GdtSplashSource(activity, container, placementId, loadCallback, eventListener, timeoutMs, skipView);
            case MOBIUS:
                return new MobiusSplashSource(activity, container, placementId, loadCallback, eventListener, timeoutMs, skipView);
            default:
                return null;
        }
    }

    /**
     * Only stores the flag; the subclass decides when to read it.
     */
    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public abstract void load();

    public abstract void show();
}
