/*
 * A scale type builds a Matrix that maps child pixels into the parent bounds. FIT_XY scales each
 * axis on its own and ignores both the focus point and the aspect ratio.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;

public class ScalingUtils {

    /**
     * How a child of a given size is placed into parent bounds.
     */
    public interface ScaleType {
        /**
         * Stretches the child to the bounds.
         */
        ScaleType FIT_XY = new ScaleTypeFitXY();

        /**
         * Implementations write into outTransform and return it, so callers can reuse one Matrix.
         */
        Matrix getTransform(Matrix outTransform, Rect parentBounds, int childWidth, int childHeight,
                            float focusX, float focusY);
    }

    /**
     * A scale type whose transform depends on state; the transform is recomputed when it changes.
     */
    public interface StateProvider {
        Object getState();
    }

    public static class ScaleTypeFitXY implements ScaleType {
        @Override
        public Matrix getTransform(Matrix outTransform, Rect parentBounds, int childWidth, int childHeight,
                                   float focusX, float focusY) {
            // Scales each axis, then shifts to the bounds' corner. For a 100x50 child in bounds
            // (10,20)-(310,120), the scale is 3 by 2, then the translation is 10,20. A zero child
            // size gives an infinite scale.
            outTransform.setScale((float) parentBounds.width() / childWidth,
                    (float) parentBounds.height() / childHeight);
            outTransform.postTranslate(parentBounds.left, parentBounds.top);
            return outTransform;
        }
    }
}
