/*
 * Calls the owning view's trackExposure on every scroll change in the observed view tree.
 */
package unnamed;

import android.view.ViewTreeObserver;

public class AdScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {
    public final BaseAdView owner;

    public AdScrollChangedListener(BaseAdView owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollChanged() {
        owner.trackExposure();
    }
}
