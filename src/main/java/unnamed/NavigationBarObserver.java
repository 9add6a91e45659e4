/*
 * Reacts to changes of the system setting navigationbar_is_min by hiding or showing the navigation
 * bar view and re-padding the content view through StatusBarManager's accessors. Top padding is
 * always kept; only the right and bottom padding change.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;

public class NavigationBarObserver extends ContentObserver {

    public final StatusBarManager statusBarManager;

    public NavigationBarObserver(StatusBarManager statusBarManager, Handler handler) {
        super(handler);
        this.statusBarManager = statusBarManager;
    }

    @Override
    public void onChange(boolean selfChange) {
        // A value of 1 means minimized: the bar view is hidden and the right and bottom padding
        // drop to 0. A missing setting reads as 0.
        if (Settings.System.getInt(StatusBarManager.getActivity(statusBarManager).getContentResolver(), "navigationbar_is_min", 0) == 1) {
            StatusBarManager.getBarParams(statusBarManager).navigationBarView.setVisibility(View.GONE);
            StatusBarManager.getContentView(statusBarManager).setPadding(0, StatusBarManager.getContentView(statusBarManager).getPaddingTop(), 0, 0);
            return;
        }
        StatusBarManager.getBarParams(statusBarManager).navigationBarView.setVisibility(View.VISIBLE);
        // If the bar is visible and not hidden by the bar params, padding matches the bar: its
        // height at the bottom, otherwise its width on the right. With hideNavigationBar set,
        // padding is cleared as in the minimized case.
        if (!StatusBarManager.getBarParams(statusBarManager).hideNavigationBar) {
            if (StatusBarManager.getBarConfig(statusBarManager).isNavigationAtBottom()) {
                StatusBarManager.getContentView(statusBarManager).setPadding(0, StatusBarManager.getContentView(statusBarManager).getPaddingTop(), 0, StatusBarManager.getBarConfig(statusBarManager).getNavigationBarHeight());
                return;
            }
            StatusBarManager.getContentView(statusBarManager).setPadding(0, StatusBarManager.getContentView(statusBarManager).getPaddingTop(), StatusBarManager.getBarConfig(statusBarManager).getNavigationBarWidth(), 0);
            return;
        }
        StatusBarManager.getContentView(statusBarManager).setPadding(0, StatusBarManager.getContentView(statusBarManager).getPaddingTop(), 0, 0);
    }
}
