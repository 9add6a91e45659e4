/*
 * Subclasses draw in drawContent and supply a color and an optional animator. The base class
 * starts and stops that animator and turns each setAnimatedValue into a redraw. As a
 * Drawable.Callback it forwards child drawables' invalidate and schedule requests to its own
 * callback.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * A drawable in one color whose animator, made on the first start, drives its animated value.
 */
public abstract class AnimatedDrawable extends Drawable implements Animatable, Drawable.Callback {
    public ValueAnimator animator;
    public float animatedValue;

    public abstract int getColor();

    public abstract void setColor(int color);

    public abstract void drawContent(Canvas canvas);

    /**
     * May return null when the drawable does not animate itself.
     */
    public abstract ValueAnimator createAnimator();

    @Override
    public void draw(Canvas canvas) {
        drawContent(canvas);
    }

    @Override
    public void start() {
        // The animator is made lazily and kept for later starts; if createAnimator returns null,
        // the next start tries again.
        if (animator == null) {
            animator = createAnimator();
        }
        if (animator != null) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator != null) {
            // end() jumps the animator to its final value and calls its end listeners.
            animator.end();
        }
    }

    @Override
    public boolean isRunning() {
        // Returns false before the first start, since no animator exists yet.
        return animator != null && animator.isRunning();
    }

    public float getAnimatedValue() {
        return animatedValue;
    }

    public void setAnimatedValue(float animatedValue) {
        this.animatedValue = animatedValue;
        // Invalidating makes the host redraw, so each new value shows on the next frame.
        invalidateSelf();
    }

    /**
     * The alpha is the alpha of the color.
     */
    @Override
    public void setAlpha(int alpha) {
        // Keeps the RGB bits and replaces the top byte; for example, alpha 128 on 0xFF336699 gives
        // 0x80336699.
        setColor((alpha << 24) | (getColor() & 0xFFFFFF));
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
