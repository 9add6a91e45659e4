package unnamed;

import android.view.View;

import com.game.strategy.ui.activity.UnlockActivity;
import com.game.strategy.ui.activity.UnlockActivity_ViewBinding;

/**
 * Holds the binding only; every click that reaches onClick goes straight to the activity's
 * onViewClicked.
 */
public class ViewClickHandler extends DebouncingClickListener {
    public final UnlockActivity_ViewBinding binding;
    public final UnlockActivity activity;

    public ViewClickHandler(UnlockActivity_ViewBinding unlockActivity_ViewBinding, UnlockActivity unlockActivity) {
        this.binding = unlockActivity_ViewBinding;
        this.activity = unlockActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onViewClicked(view);
    }
}
