/*
 * Maps animation progress to two parabolic humps, peaking at 0.6 when input is 1/8 and 0.3 at 5/8,
 * and returns 0 everywhere else.
 */
package unnamed;

import android.view.animation.Interpolator;

public class BounceInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        float result = 0f;
        if (input < 1f / 4f) {
            result = (float) Math.pow((input - 1d / 8d), 2) * (-38.4f) + 0.6f;
        } else if (input >= 1f / 2f && input < 3f / 4f) {
            result = (float) Math.pow((input - 5d / 8d), 2) * (-19.2f) + 0.3f;
        }
        return result;
    }
}
