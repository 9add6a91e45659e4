/*
 * On a view click, notifies the presenter's click listener first, then runs the presenter's own
 * click handling.
 */
package unnamed;

import android.view.View;

public class ClickHandler implements View.OnClickListener{
    public final Presenter owner;

    public ClickHandler(Presenter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        Presenter.getClickListener(owner).onClicked();
        Presenter.handleClick(owner);
    }
}
