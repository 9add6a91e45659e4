/*
 * The constructor binds a ClickHandler to the view, so the presenter lives as long as the view
 * keeps that listener. The static accessors take the presenter as an argument.
 */
package unnamed;

import android.view.View;

/**
 * Owner of a clickable view: a click tells the click listener first, then runs the presenter's
 * own click action.
 */
public class Presenter {
    public interface ClickListener {
        void onClicked();
    }

    public final ClickListener clickListener;
    public final Runnable clickAction;

    public Presenter(View view, ClickListener clickListener, Runnable clickAction) {
        this.clickListener = clickListener;
        this.clickAction = clickAction;
        // Runs after both fields are set, so the handler never sees them null. It replaces any
        // click listener the view already had.
        view.setOnClickListener(new ClickHandler(this));
    }

    public static ClickListener getClickListener(Presenter presenter) {
        return presenter.clickListener;
    }

    public static void handleClick(Presenter presenter) {
        presenter.clickAction.run();
    }
}
