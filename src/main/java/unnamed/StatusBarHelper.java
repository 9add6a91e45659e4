/*
 * Values are fixed at construction, so a rotation needs a new instance to see the other
 * orientation's bar size. Bar sizes come from the platform's dimension resources looked up by
 * name. The navigation bar's presence is inferred by comparing real and usable display sizes.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;

/**
 * The sizes and place of the system bars, read once from the system's dimensions and the display.
 */
public class StatusBarHelper {
    public final int statusBarHeight;
    public final int navigationBarHeight;
    public final int navigationBarWidth;
    public final boolean hasNavigationBar;
    public final boolean navigationAtBottom;

    public StatusBarHelper(Activity activity) {
        Configuration config = activity.getResources().getConfiguration();
        boolean portrait = config.orientation == Configuration.ORIENTATION_PORTRAIT;
        statusBarHeight = dimen("status_bar_height");
        // The navigation bar's height resource differs by orientation, so the current orientation
        // picks the name.
        navigationBarHeight = dimen(portrait ? "navigation_bar_height" : "navigation_bar_height_landscape");
        navigationBarWidth = dimen("navigation_bar_width");
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        DisplayMetrics shown = new DisplayMetrics();
        display.getRealMetrics(real);
        display.getMetrics(shown);
        // A usable area smaller than the real display on either axis means a bar takes space. Real
        // 1080x2340 against shown 1080x2214 gives true.
        hasNavigationBar = real.widthPixels > shown.widthPixels || real.heightPixels > shown.heightPixels;
        // On screens at least 600dp at their narrowest, or in portrait, the bar is taken to sit at
        // the bottom; otherwise it sits on the side.
        navigationAtBottom = config.smallestScreenWidthDp >= 600 || portrait;
    }

    private static int dimen(String name) {
        Resources res = Resources.getSystem();
        // getIdentifier returns 0 for an unknown name, and the size then defaults to 0.
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    public int getNavigationBarHeight() {
        return navigationBarHeight;
    }

    public int getNavigationBarWidth() {
        return navigationBarWidth;
    }

    public boolean hasNavigationBar() {
        return hasNavigationBar;
    }

    public boolean isNavigationAtBottom() {
        return navigationAtBottom;
    }
}
