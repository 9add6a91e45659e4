package com.scwang.smartrefresh.header;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.RotationAnimatorListener;

/**
 * Stand-in for SmartRefresh's FlyRefreshHeader (an AAR not on Maven Central): when a refresh ends the
 * plane view flies back, turned round by RotationAnimatorListener as in the library.
 */
public class FlyRefreshHeader extends FrameLayout {
    private View flyView;

    public FlyRefreshHeader(Context context) {
        super(context);
    }

    public void setUp(View flyView) {
        this.flyView = flyView;
    }

    public static View getFlyView(FlyRefreshHeader header) {
        return header.flyView;
    }

    /**
     * The library's onFinish takes the refresh layout and a success flag and returns a delay; this
     * one takes nothing and returns the started animator.
     */
    public ValueAnimator onFinish() {
        ValueAnimator back = ValueAnimator.ofFloat(getWidth(), 0f);
        back.addListener(new RotationAnimatorListener(this));
        back.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (flyView != null) {
                    flyView.setTranslationX((Float) animation.getAnimatedValue());
                }
            }
        });
        back.setDuration(800L);
        back.start();
        return back;
    }
}
