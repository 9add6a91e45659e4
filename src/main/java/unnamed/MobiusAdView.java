/*
 * Keeps the AdCreative given at construction for render to use; all other behaviour comes from
 * BaseAdView.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Image ad view of a Mobius ad: render() binds its creative.
 */
public class MobiusAdView extends BaseAdView {
    public final AdCreative creative;

    public MobiusAdView(Context context, ViewGroup parentView, AdListener listener, AdCreative creative) {
        super(context, parentView, listener);
        this.creative = creative;
    }

    @Override
    public void render() {
        bindData(creative);
    }
}
