/*
 * An Animation started on the parent view rewrites the Ring's trims and rotation on every frame
 * and invalidates the drawable, and draw turns that ring state into one stroked arc. start()
 * snapshots the ring's current values as the base of the turn, so a turn continues from where the
 * arc was. The animation restarts every 1332 ms without end, and SpinnerAnimationListener receives
 * both this drawable and the ring.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

/**
 * The loading spinner: an arc that grows, shrinks and turns, and changes colour on each turn.
 */
public class MaterialProgressDrawable extends Drawable {
    /** Set to end the spinner's current turn slowly. */
    public boolean finishing;
    /** How many turns have passed, 0 to 4. */
    public float rotationCount;
    public final Ring ring = new Ring();
    public final View parent;
    public final Animation animation;

    public MaterialProgressDrawable(View parent) {
        this.parent = parent;
        animation = new Animation() {
            @Override
            protected void applyTransformation(float t, Transformation transformation) {
                // Over one turn the end trim grows by 0.8 in the first half and the start trim
                // catches up by 0.8 in the second. At t = 0.25 the end is 0.4 ahead of its origin
                // and the start is unchanged; at t = 1 both have moved 0.8, so the arc ends as
                // long as it began.
                ring.startTrim = ring.originStartTrim + 0.8f * Math.max(0f, t - 0.5f) * 2f;
                ring.endTrim = ring.originEndTrim + 0.8f * Math.min(1f, t * 2f);
                // Rotation is a fraction of a full circle, so each turn adds a quarter turn, which
                // is 90 degrees once draw multiplies by 360.
                ring.rotation = ring.originRotation + 0.25f * t;
                invalidateSelf();
            }
        };
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(1332L);
        animation.setAnimationListener(new SpinnerAnimationListener(this, ring));
    }

    public void start() {
        // Resetting first makes the animation start again from t = 0, even if it ran before.
        animation.reset();
        ring.storeOriginals();
        parent.startAnimation(animation);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is a tenth of the width but at least 2 px; at the intrinsic width of 96 px it
        // is 9.6.
        paint.setStrokeWidth(Math.max(2f, bounds.width() / 10f));
        paint.setColor(Ring.COLORS[ring.colorIndex]);
        RectF arc = new RectF(bounds);
        // Insetting by the full stroke width keeps the stroke, which is centred on the arc's path,
        // inside the bounds.
        arc.inset(paint.getStrokeWidth(), paint.getStrokeWidth());
        // With startTrim 0.4, rotation 0.1 and rotationCount 0, the arc starts at (0.4 + 0.1) ×
        // 360 = 180 degrees.
        float start = (ring.startTrim + ring.rotation + rotationCount / 5f) * 360f;
        // The sweep is at least 1 degree, so the arc never vanishes when the trims meet; with
        // trims of 0.4 and 0.85 it is 162 degrees.
        canvas.drawArc(arc, start, Math.max(1f, (ring.endTrim - ring.startTrim) * 360f), false, paint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return 96;
    }

    @Override
    public int getIntrinsicHeight() {
        return 96;
    }

    /** The ring's trims, rotation and colour. */
    public static class Ring {
        public static final int[] COLORS = {0xFF2196F3, 0xFFF44336, 0xFFFFC107, 0xFF4CAF50};
        public float startTrim;
        /**
         * The starting gap of 0.05 between the trims gives an initial arc of 18 degrees.
         */
        public float endTrim = 0.05f;
        public float rotation;
        public float originStartTrim;
        public float originEndTrim;
        public float originRotation;
        public int colorIndex;
        public boolean showArrow = true;

        /** Keeps the current trims and rotation as the start of the next turn. */
        public void storeOriginals() {
            originStartTrim = startTrim;
            originEndTrim = endTrim;
            originRotation = rotation;
        }

        /** Steps to the next colour. */
        public void goToNextColor() {
            // Wraps from the last of the four colours back to the first.
            colorIndex = (colorIndex + 1) % COLORS.length;
        }

        public float getEndTrim() {
            return endTrim;
        }

        public void setStartTrim(float startTrim) {
            this.startTrim = startTrim;
        }

        public void setShowArrow(boolean showArrow) {
            this.showArrow = showArrow;
        }
    }
}
