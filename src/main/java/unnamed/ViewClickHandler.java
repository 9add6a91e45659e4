package unnamed;

import android.view.View;

import com.game.strategy.ui.activity.UnlockActivity;
import com.game.strategy.ui.activity.UnlockActivity_ViewBinding;

/**
 * Holds the binding only; every click that passes the debounce goes to the activity's
 * onViewClicked.
 */
public class ViewClickHandler extends DebouncingOnClickListener {
    public final UnlockActivity_ViewBinding binding;
    public final UnlockActivity activity;

    public ViewClickHandler(UnlockActivity_ViewBinding unlockActivity_ViewBinding, UnlockActivity unlockActivity) {
        this.binding = unlockActivity_ViewBinding;
        this.activity = unlockActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onViewClicked(view);
    }
}
