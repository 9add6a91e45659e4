/*
 * The constructor measures the bars and adds a plain view to the window's decor view where the
 * navigation bar sits. It spans the full width at the bottom, or the full height at the end edge.
 * registerNavigationObserver and destroy belong together: the observer stays registered with the
 * content resolver until destroy removes it.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Keeps a view in the navigation bar's place and follows the system's navigationbar_is_min setting.
 */
public class StatusBarManager {
    public final Activity activity;
    public final BarParams barParams = new BarParams();
    public final View contentView;
    public final StatusBarHelper barConfig;
    public NavigationBarObserver navigationObserver;

    public StatusBarManager(Activity activity) {
        this.activity = activity;
        // Looked up once at construction and exposed through the static getter.
        this.contentView = activity.findViewById(android.R.id.content);
        this.barConfig = new StatusBarHelper(activity);
        barParams.navigationBarView = new View(activity);
        // Bottom placement uses the orientation-specific bar height; side placement uses the bar
        // width with MATCH_PARENT height.
        FrameLayout.LayoutParams params = barConfig.isNavigationAtBottom()
                ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barConfig.getNavigationBarHeight(), Gravity.BOTTOM)
                : new FrameLayout.LayoutParams(barConfig.getNavigationBarWidth(), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(barParams.navigationBarView, params);
    }

    public void registerNavigationObserver() {
        Uri uri = Settings.System.getUriFor("navigationbar_is_min");
        // The Handler on the main looper makes the observer's onChange run on the UI thread, where
        // views may be changed.
        navigationObserver = new NavigationBarObserver(this, new Handler(Looper.getMainLooper()));
        // With notifyForDescendants set to true, changes to URIs below this one are reported too.
        activity.getContentResolver().registerContentObserver(uri, true, navigationObserver);
    }

    public void destroy() {
        // Nulling the field lets destroy run again, or run before any registration, without
        // another unregister call.
        if (navigationObserver != null) {
            activity.getContentResolver().unregisterContentObserver(navigationObserver);
            navigationObserver = null;
        }
    }

    public static Activity getActivity(StatusBarManager manager) {
        return manager.activity;
    }

    public static BarParams getBarParams(StatusBarManager manager) {
        return manager.barParams;
    }

    public static View getContentView(StatusBarManager manager) {
        return manager.contentView;
    }

    public static StatusBarHelper getBarConfig(StatusBarManager manager) {
        return manager.barConfig;
    }
}
