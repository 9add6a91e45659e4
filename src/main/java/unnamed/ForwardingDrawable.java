/*
 * Wraps one child drawable and presents it as this drawable. Drawing, alpha, color filter, opacity
 * and intrinsic size all come from the child, and the child's invalidate and schedule requests
 * travel up through this object's own callback. setCurrentDrawable swaps the child at run time.
 * getTransform reports how the child is mapped, which subclasses define by overriding
 * transformMatrix.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Draws through a child drawable and passes its own state on to it.
 */
public class ForwardingDrawable extends Drawable implements Drawable.Callback {
    public Drawable currentDelegate;

    /**
     * The child is set directly: a subclass's setCurrentDrawable must not run before the
     * subclass's own fields exist.
     */
    public ForwardingDrawable(Drawable drawable) {
        this.currentDelegate = drawable;
        if (drawable != null) {
            drawable.setCallback(this);
        }
    }

    /**
     * Swaps the child and returns the old one.
     */
    public Drawable setCurrentDrawable(Drawable newDelegate) {
        Drawable previous = currentDelegate;
        if (previous != null) {
            // Unhooks the old child first, so its later invalidations no longer redraw this
            // drawable.
            previous.setCallback(null);
        }
        if (newDelegate != null) {
            newDelegate.setCallback(this);
            // The new child takes this drawable's current bounds. The constructor sets no bounds,
            // so a child given there keeps its own until set.
            newDelegate.setBounds(getBounds());
        }
        currentDelegate = newDelegate;
        invalidateSelf();
        return previous;
    }

    @Override
    public Drawable getCurrent() {
        return currentDelegate;
    }

    @Override
    public void draw(Canvas canvas) {
        if (currentDelegate != null) {
            currentDelegate.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (currentDelegate != null) {
            currentDelegate.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (currentDelegate != null) {
            currentDelegate.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return currentDelegate == null ? PixelFormat.UNKNOWN : currentDelegate.getOpacity();
    }

    @Override
    public int getIntrinsicWidth() {
        // With no child, -1 reports that there is no intrinsic size.
        return currentDelegate == null ? -1 : currentDelegate.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return currentDelegate == null ? -1 : currentDelegate.getIntrinsicHeight();
    }

    /**
     * The transform from the child's coordinates to this drawable's.
     */
    public void getTransform(Matrix transform) {
        transformMatrix(transform);
    }

    /**
     * The transform of the drawables around this one: there are none, so identity.
     */
    protected void transformMatrix(Matrix transform) {
        transform.reset();
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // Any request from the child becomes a request on this drawable and reaches whatever view
        // or parent holds this drawable as its callback.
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
