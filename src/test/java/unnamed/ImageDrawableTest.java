/*
 * Tests drawables that place, animate and paint their content. ScaleTypeDrawable maps a child into
 * its bounds through a scale type and a focus point. CompositeDrawable passes its color, bounds,
 * callback and animation on to its children. PathIconDrawable fills path data in a color, and the
 * native graphics mode lets the test check real pixels.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class ImageDrawableTest {

    /**
     * Scales by the larger of the two ratios and offsets the overflow by the focus fraction. For a
     * 100x100 child in 200x100 bounds, scale is max(2, 1) = 2, the x offset is (200 - 200) * fx =
     * 0 and the y offset is (100 - 200) * 0.5 = -50.
     */
    static final ScalingUtils.ScaleType CENTER_CROP = (out, bounds, w, h, fx, fy) -> {
        float scale = Math.max((float) bounds.width() / w, (float) bounds.height() / h);
        out.setScale(scale, scale);
        out.postTranslate(bounds.left + (bounds.width() - w * scale) * fx, bounds.top + (bounds.height() - h * scale) * fy);
        return out;
    };

    @Test
    public void scaleTypeDrawablePlacesChildWithScaleTypeAndFocusPoint() {
        ShapeDrawable child = new ShapeDrawable();
        child.setIntrinsicWidth(100);
        child.setIntrinsicHeight(100);
        ScaleTypeDrawable drawable = new ScaleTypeDrawable(child, CENTER_CROP);
        drawable.setBounds(0, 0, 200, 100);
        float[] values = new float[9];
        drawable.drawMatrix.getValues(values);
        assertEquals(2f, values[Matrix.MSCALE_X], 1e-4);
        assertEquals(-50f, values[Matrix.MTRANS_Y], 1e-4);
        // The child keeps its intrinsic size as its bounds, and the matrix does the scaling.
        assertEquals(new Rect(0, 0, 100, 100), child.getBounds());
        Matrix transform = new Matrix();
        drawable.getTransform(transform);
        assertEquals(drawable.drawMatrix, transform);

        // A focus point of (0, 0) pins the overflow to the top, so the y translation becomes 0.
        drawable.setFocusPoint(new PointF(0f, 0f));
        drawable.drawMatrix.getValues(values);
        assertEquals(0f, values[Matrix.MTRANS_Y], 1e-4);

        // FIT_XY needs no matrix; instead the child is stretched to fill the bounds.
        ScaleTypeDrawable fitXy = new ScaleTypeDrawable(child, ScalingUtils.ScaleType.FIT_XY);
        fitXy.setBounds(0, 0, 200, 100);
        assertNull(fitXy.drawMatrix);
        assertEquals(new Rect(0, 0, 200, 100), child.getBounds());
    }

    static class Child extends AnimatedDrawable {
        int color;

        public int getColor() { return color; }
        public void setColor(int color) { this.color = color; }
        public void drawContent(Canvas canvas) { }
        /**
         * Animates the "animatedValue" property from 0 to 1 over 100 ms.
         */
        public ValueAnimator createAnimator() {
            return ObjectAnimator.ofFloat(this, new FloatProperty("animatedValue"), 0f, 1f).setDuration(100);
        }
    }

    @Test
    public void compositeSharesColorBoundsAndAnimationWithChildren() {
        CompositeDrawable composite = new CompositeDrawable() {
            public AnimatedDrawable[] createChildren() {
                return new AnimatedDrawable[] {new Child(), new Child()};
            }
        };
        Child child = (Child) composite.getChild(1);
        // Each child's callback is the composite, so a child's invalidation reaches the composite.
        assertSame(composite, child.getCallback());
        composite.setColor(0xFF00FF00);
        assertEquals(0xFF00FF00, child.getColor());
        composite.setBounds(0, 0, 10, 10);
        assertEquals(new Rect(0, 0, 10, 10), child.getBounds());

        composite.start();
        assertTrue(composite.isRunning());
        // Idling for 500 ms lets the 100 ms animation finish, so the value ends at 1 and the
        // composite reports that it is no longer running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1f, child.getAnimatedValue(), 1e-6);
        assertFalse(composite.isRunning());
        // stop must end a running animation at once, without idling the looper.
        composite.start();
        composite.stop();
        assertFalse(composite.isRunning());
    }

    @Test
    public void imageViewMeasuresScaleTypeDrawableAtItsChildSize() {
        ShapeDrawable child = new ShapeDrawable();
        child.setIntrinsicWidth(100);
        child.setIntrinsicHeight(50);
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        view.setImageDrawable(new ScaleTypeDrawable(child, CENTER_CROP));
        // With unspecified measure specs, the view is measured at the child's intrinsic 100x50 and
        // not at any scaled size.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        assertEquals(100, view.getMeasuredWidth());
        assertEquals(50, view.getMeasuredHeight());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pathIconDrawsItsPathsInTheirColorsAtTheirSize() {
        PathIconDrawable icon = new PathIconDrawable();
        // The path runs from x 2 to 26 and from y 3 to 27, so setting the path data alone gives
        // 24x24 bounds.
        icon.setPathData("M2,3 L26,3 L26,27 L2,27 Z");
        assertEquals(new Rect(0, 0, 24, 24), icon.getBounds());
        icon.setColors(0xFF00FF00);
        icon.setBounds(0, 0, 48, 48);
        assertEquals(48, icon.getWidth());
        assertEquals(48, icon.getHeight());
        assertEquals(0xFF00FF00, drawAt(icon, 40, 40));

        icon.setAlpha(128);
        // With alpha 128 the pixel's alpha byte must be about 0x80. The delta of 1 allows for
        // rounding.
        assertEquals(0x80, drawAt(icon, 40, 40) >>> 24, 1);
        assertEquals(128, icon.getPaint().getAlpha());
        PathIconDrawable plain = new PathIconDrawable();
        // Relative lowercase commands trace the same 24x24 square as the absolute path above.
        plain.setPathData("m2,3 h24 v24 h-24 z");
        plain.setAlpha(128);
        assertEquals(0x80, drawAt(plain, 10, 10) >>> 24, 1);
        plain.setColors(0xFFFF0000);
        // The mask drops the alpha byte, which is still 128 from the earlier setAlpha.
        assertEquals(0xFF0000, drawAt(plain, 10, 10) & 0xFFFFFF);
        plain.setPathData("M2,3 L26,3 L2,27 Z");
        // This triangle's diagonal edge runs from (26,3) to (2,27), so pixel (20,20) lies outside
        // it and stays fully transparent.
        assertEquals(0, drawAt(plain, 20, 20));

        // Scaling the square icon to a width of 24 keeps its aspect ratio, so the height follows
        // to 24.
        icon.scaleToWidth(24);
        assertEquals(24, icon.getHeight());
    }

    /**
     * Draws onto a fresh transparent 60x60 ARGB bitmap and returns the packed ARGB value at (x,
     * y).
     */
    static int drawAt(PathIconDrawable icon, int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        icon.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }
}
