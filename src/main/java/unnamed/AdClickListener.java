/*
 * Forwards every click on its view to the owning BaseAdView's trackClick.
 */
package unnamed;

import android.view.View;

public class AdClickListener implements View.OnClickListener {
    public final BaseAdView owner;

    public AdClickListener(BaseAdView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.trackClick();
    }
}
