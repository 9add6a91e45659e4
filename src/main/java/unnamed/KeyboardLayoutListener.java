/*
 * Each global layout pass recomputes the keyboard height. Only when the height changes does the
 * listener re-pad the content view and notify the listener. All state is read and written through
 * static accessors on SoftInputAdjuster.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Measures the keyboard from the decor view's visible frame and pads the content view's bottom by it.
 * It only keeps the adjuster here: it is made before the adjuster's fields are set.
 */
public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SoftInputAdjuster adjuster;

    public KeyboardLayoutListener(SoftInputAdjuster adjuster) {
        this.adjuster = adjuster;
    }

    @Override
    public void onGlobalLayout() {
        View decor = SoftInputAdjuster.getDecorView(adjuster);
        Rect frame = new Rect();
        decor.getWindowVisibleDisplayFrame(frame);
        // Everything below the visible frame counts as covered: with a 2000 px root and a frame
        // bottom of 1200, that is 800, and subtracting a 100 px navigation bar gives 700.
        int covered = decor.getRootView().getHeight() - frame.bottom;
        if (SoftInputAdjuster.isNavigationBarPresent(adjuster)) {
            covered -= SoftInputAdjuster.getNavigationBarHeight(adjuster);
        }
        int keyboard = Math.max(covered, 0);
        // Acting only on a change keeps repeated layout passes from padding the view and notifying
        // the listener again and again.
        if (keyboard == SoftInputAdjuster.getKeyboardHeight(adjuster)) {
            return;
        }
        SoftInputAdjuster.setKeyboardHeight(adjuster, keyboard);
        // The stored original bottom padding is the base, so the keyboard height is added once
        // instead of piling up over several changes.
        SoftInputAdjuster.getContentView(adjuster).setPadding(SoftInputAdjuster.getPaddingLeft(adjuster),
                SoftInputAdjuster.getPaddingTop(adjuster), SoftInputAdjuster.getPaddingRight(adjuster),
                SoftInputAdjuster.getPaddingBottom(adjuster) + keyboard);
        if (SoftInputAdjuster.getListener(adjuster) != null) {
            SoftInputAdjuster.getListener(adjuster).onKeyboardChange(keyboard > 0, keyboard);
        }
    }
}
