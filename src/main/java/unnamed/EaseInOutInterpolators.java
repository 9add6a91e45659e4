/*
 * Returns the interpolator that BezierInterpolatorFactory.create builds from the control values
 * 0.42, 0, 0.58 and 1.
 */
package unnamed;

import android.view.animation.Interpolator;

public class EaseInOutInterpolators {
    public static Interpolator createEaseInOutInterpolator() {
        return BezierInterpolatorFactory.create(0.42f, 0.0f, 0.58f, 1.0f);
    }
}
