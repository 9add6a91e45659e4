/*
 * Calls the owning BaseAdView's trackExposure on every global layout pass, so it can fire many
 * times for one view.
 */
package unnamed;

import android.view.ViewTreeObserver;

public class AdGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BaseAdView owner;

    public AdGlobalLayoutListener(BaseAdView owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        owner.trackExposure();
    }
}
