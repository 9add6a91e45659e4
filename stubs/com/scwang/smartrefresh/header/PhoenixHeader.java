package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import unnamed.PhoenixHeaderAnimation;

/**
 * Stand-in for SmartRefresh's PhoenixHeader (an AAR not on Maven Central): a sun that turns while
 * refreshing, driven by PhoenixHeaderAnimation as in the library.
 */
public class PhoenixHeader extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Animation animation;
    private float rotate;

    public PhoenixHeader(Context context) {
        super(context);
        paint.setColor(0xFFFFC107);
        animation = new PhoenixHeaderAnimation(this);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(1000L);
    }

    public static void setRotate(PhoenixHeader header, float rotate) {
        header.rotate = rotate;
    }

    public float getRotate() {
        return rotate;
    }

    /**
     * The library's onStartAnimator takes the refresh layout and heights; this one takes none and
     * only starts the endless one-second turn.
     */
    public void onStartAnimator() {
        startAnimation(animation);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 4f;
        canvas.save();
        canvas.rotate(rotate * 360f, getWidth() / 2f, getHeight() / 2f);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
        canvas.drawRect(getWidth() / 2f - r / 6, getHeight() / 2f - r * 1.6f, getWidth() / 2f + r / 6, getHeight() / 2f - r, paint);
        canvas.restore();
    }
}
