/*
 * Captures an activity's content view, its original padding and the system bar sizes at
 * construction. It also creates a KeyboardLayoutListener bound to this instance for the decor
 * view's global layout events. The static accessors and setKeyboardHeight expose that captured
 * state to code outside the instance. enable and disable set the window's soft input mode and add
 * or remove that listener, and do nothing below API 19.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;

public class SoftInputAdjuster {
    /**
     * Optional; null until setListener is called.
     */
    public KeyboardCallback listener;
    /**
     * Written only through the static setKeyboardHeight; starts at 0.
     */
    public int keyboardHeight;
    /**
     * Created once per instance, so disable removes the same object that enable added.
     */
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new KeyboardLayoutListener(this);
    public Activity activity;
    public Window window;
    public View decorView;
    public View childContent;
    public View contentView;
    /**
     * Padding of the content view as it was at construction, kept so it can be read back later.
     */
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    public int navigationBarHeight;
    public int navigationBarWidth;
    public int statusBarHeight;
    public boolean navigationBarPresent;

    public SoftInputAdjuster(Activity activity, Window window) {
        this.activity = activity;
        this.window = window;
        this.decorView = this.window.getDecorView();
        // android.R.id.content is the frame that hosts the activity's layout, so its first child
        // is the layout root.
        FrameLayout frameLayout = this.decorView.findViewById(android.R.id.content);
        this.childContent = frameLayout.getChildAt(0);
        // fall back to the content frame when it has no child
        this.contentView = this.childContent != null ? this.childContent : frameLayout;
        this.paddingLeft = this.contentView.getPaddingLeft();
        this.paddingTop = this.contentView.getPaddingTop();
        this.paddingRight = this.contentView.getPaddingRight();
        this.paddingBottom = this.contentView.getPaddingBottom();
        // Bar sizes and navigation bar presence are read once here and not updated afterwards, for
        // example after rotation.
        StatusBarHelper statusBarHelper = new StatusBarHelper(this.activity);
        this.navigationBarHeight = statusBarHelper.getNavigationBarHeight();
        this.navigationBarWidth = statusBarHelper.getNavigationBarWidth();
        this.statusBarHeight = statusBarHelper.getStatusBarHeight();
        this.navigationBarPresent = statusBarHelper.hasNavigationBar();
    }

    public static boolean isNavigationBarPresent(SoftInputAdjuster adjuster) {
        return adjuster.navigationBarPresent;
    }

    public static View getDecorView(SoftInputAdjuster adjuster) {
        return adjuster.decorView;
    }

    public static int getPaddingTop(SoftInputAdjuster adjuster) {
        return adjuster.paddingTop;
    }

    public static int getPaddingRight(SoftInputAdjuster adjuster) {
        return adjuster.paddingRight;
    }

    public static int getPaddingBottom(SoftInputAdjuster adjuster) {
        return adjuster.paddingBottom;
    }

    public static KeyboardCallback getListener(SoftInputAdjuster adjuster) {
        return adjuster.listener;
    }

    public static View getContentView(SoftInputAdjuster adjuster) {
        return adjuster.contentView;
    }

    public static int getNavigationBarWidth(SoftInputAdjuster adjuster) {
        return adjuster.navigationBarWidth;
    }

    public static View getChildContent(SoftInputAdjuster adjuster) {
        return adjuster.childContent;
    }

    public static int getNavigationBarHeight(SoftInputAdjuster adjuster) {
        return adjuster.navigationBarHeight;
    }

    public static int getStatusBarHeight(SoftInputAdjuster adjuster) {
        return adjuster.statusBarHeight;
    }

    public static int getKeyboardHeight(SoftInputAdjuster adjuster) {
        return adjuster.keyboardHeight;
    }

    public static int getPaddingLeft(SoftInputAdjuster adjuster) {
        return adjuster.paddingLeft;
    }

    /**
     * Returns the value it stores, like an assignment expression.
     */
    public static int setKeyboardHeight(SoftInputAdjuster adjuster, int keyboardHeight) {
        adjuster.keyboardHeight = keyboardHeight;
        return keyboardHeight;
    }

    public static SoftInputAdjuster create(Activity activity, Window window) {
        return new SoftInputAdjuster(activity, window);
    }

    public void setListener(KeyboardCallback keyboardCallback) {
        this.listener = keyboardCallback;
    }

    /**
     * The soft input mode is set before the layout listener is attached.
     */
    public void enable(int softInputMode) {
        if (Build.VERSION.SDK_INT >= 19) {
            this.window.setSoftInputMode(softInputMode);
            this.decorView.getViewTreeObserver().addOnGlobalLayoutListener(this.globalLayoutListener);
        }
    }

    public void disable(int softInputMode) {
        if (Build.VERSION.SDK_INT >= 19) {
            this.window.setSoftInputMode(softInputMode);
            this.decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this.globalLayoutListener);
        }
    }
}
