/*
 * Click listener that dismisses the given dialog. The activity is kept in a field, but onClick
 * does not use it.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.game.strategy.ui.activity.StrategyListActivity;

public class DialogDismissListener implements View.OnClickListener {

    public final StrategyListActivity activity;

    public final Dialog dialog;

    public DialogDismissListener(StrategyListActivity strategyListActivity, Dialog dialog) {
        this.activity = strategyListActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
