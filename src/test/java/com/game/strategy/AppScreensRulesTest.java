/*
 * Robolectric tests for UI helpers. They check interpolator curves at chosen points, the loading
 * dialog's spinner cycle and its slow finish, two refresh headers' animations, and keyboard
 * padding. The spinner and keyboard tests drive animations and layout callbacks by hand. They set
 * fields of the objects under test to fake a window and a navigation bar, so they rely on those
 * fields staying public.
 */
package com.game.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import com.scwang.smartrefresh.header.FlyRefreshHeader;
import com.scwang.smartrefresh.header.PhoenixHeader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.BounceInterpolator;
import unnamed.DialogUtils;
import unnamed.EaseInOutInterpolators;
import unnamed.KeyboardCallback;
import unnamed.MaterialProgressDrawable;
import unnamed.SoftInputAdjuster;

@RunWith(RobolectricTestRunner.class)
public class AppScreensRulesTest {
    @Test
    public void interpolatorsFollowTheirCurves() {
        Interpolator bounce = new BounceInterpolator();
        // Each pair is an input and its expected value. For example, 0.125 must give 0.6, and 0.25
        // falls back to 0.
        float[][] hops = {{0f, 0f}, {0.125f, 0.6f}, {0.25f, 0f}, {0.4f, 0f}, {0.625f, 0.3f}, {1f, 0f}};
        for (float[] p : hops) {
            assertEquals(p[1], bounce.getInterpolation(p[0]), 1e-4);
        }
        Interpolator ease = EaseInOutInterpolators.createEaseInOutInterpolator();
        assertEquals(0f, ease.getInterpolation(0f), 1e-3);
        // The curve lags the straight line early on: at a quarter of the time it must be near
        // 0.13, within 0.002.
        assertEquals(0.1295f, ease.getInterpolation(0.25f), 2e-3);
        assertEquals(0.5f, ease.getInterpolation(0.5f), 1e-3);
        assertEquals(1f, ease.getInterpolation(1f), 1e-3);
    }

    @Test
    public void loadingSpinnerStepsTurnsAndColoursAndFinishesSlowly() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        DialogUtils.showLoading(a);
        // The spinner is found as the drawable of the first child of the latest dialog's content
        // view.
        MaterialProgressDrawable spinner = (MaterialProgressDrawable) ((ImageView) ((android.view.ViewGroup)
                ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getDrawable();
        Transformation t = new Transformation();
        // Four full cycles of 1332 ms, from 0 to 5328 ms, should count four rotations.
        for (long i = 1; i <= 4; i++) {
            spinner.animation.getTransformation((i - 1) * 1332L, t); // a frame starts the turn
            spinner.animation.getTransformation(i * 1332L, t); // its end repeats the animation
        }
        assertEquals(4f, spinner.rotationCount, 0f);
        // After whole turns, both trim ends of the arc must coincide.
        assertEquals(spinner.ring.endTrim, spinner.ring.startTrim, 0f);
        spinner.finishing = true;
        // Finishing runs on a 500 ms cycle. Its end must clear finishing, restore 1332 ms, hide
        // the arrow and move to the next colour, while the count stays at 4.
        spinner.animation.setDuration(500L);
        spinner.animation.getTransformation(4 * 1332L, t);
        spinner.animation.getTransformation(4 * 1332L + 500L, t);
        assertFalse(spinner.finishing);
        assertEquals(1332L, spinner.animation.getDuration());
        assertFalse(spinner.ring.showArrow);
        assertEquals(4f, spinner.rotationCount, 0f);
        assertEquals(1, spinner.ring.colorIndex);
        // A full cycle after the finish must start the rotation count again from 0.
        spinner.animation.getTransformation(6000L, t);
        spinner.animation.getTransformation(6000L + 1332L, t);
        assertEquals(0f, spinner.rotationCount, 0f);
        DialogUtils.dismissLoading();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void headersRunTheirAnimations() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        PhoenixHeader phoenix = new PhoenixHeader(a);
        phoenix.onStartAnimator();
        // The started animation is sampled at 0 and 500 ms, and at 500 ms the rotation value must
        // be 0.5.
        phoenix.getAnimation().getTransformation(0, new Transformation());
        phoenix.getAnimation().getTransformation(500, new Transformation());
        assertEquals(0.5f, phoenix.getRotate(), 1e-3);
        FlyRefreshHeader fly = new FlyRefreshHeader(a);
        fly.onFinish().end(); // no plane yet: nothing to turn
        View plane = new View(a);
        fly.setUp(plane);
        // With a plane set up, finishing must turn it to 180 degrees about the Y axis, checked
        // right after onFinish.
        fly.onFinish();
        assertEquals(180f, plane.getRotationY(), 0f);
    }

    @Test
    public void keyboardPadsTheContentBottomOverItsPadding() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        TextView content = new TextView(a);
        content.setPadding(10, 20, 30, 40);
        a.setContentView(content);
        SoftInputAdjuster adjuster = SoftInputAdjuster.create(a, a.getWindow());
        // Holds the last callback value; -1 means no callback has happened.
        int[] seen = {-1};
        adjuster.setListener(new KeyboardCallback() {
            @Override
            public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                seen[0] = isPopup ? keyboardHeight : 0;
            }
        });
        adjuster.enable(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // With the real decor view and no keyboard, the padding stays at its 40 and no callback
        // fires.
        adjuster.globalLayoutListener.onGlobalLayout();
        assertEquals(40, content.getPaddingBottom());
        assertEquals(-1, seen[0]);
        final int[] visibleBottom = {1000};
        // A fake decor view reports a visible bottom taken from visibleBottom, standing for the
        // window shortened by a keyboard.
        adjuster.decorView = new View(a) {
            @Override
            public void getWindowVisibleDisplayFrame(Rect r) {
                r.set(0, 0, 600, visibleBottom[0]);
            }
        };
        adjuster.decorView.layout(0, 0, 600, 1600);
        adjuster.navigationBarPresent = true;
        adjuster.navigationBarHeight = 100;
        adjuster.globalLayoutListener.onGlobalLayout();
        // The decor is 1600 high, the visible bottom is 1000 and the navigation bar is 100, so the
        // keyboard height is 1600 - 1000 - 100 = 500. That is added to the original bottom padding
        // of 40, and the left padding is untouched.
        assertEquals(40 + 500, content.getPaddingBottom());
        assertEquals(10, content.getPaddingLeft());
        assertEquals(500, seen[0]);
        visibleBottom[0] = 1500;
        // A visible bottom of 1500 leaves 1600 - 1500 - 100 = 0, so the keyboard counts as hidden
        // and the padding returns to 40.
        adjuster.globalLayoutListener.onGlobalLayout();
        assertEquals(40, content.getPaddingBottom());
        assertEquals(0, seen[0]);
    }
}
