/*
 * Drives a header rotation: each animation frame passes the interpolated time to
 * PhoenixHeader.setRotate, then invalidates the header so it redraws with that value.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.scwang.smartrefresh.header.PhoenixHeader;

public class PhoenixHeaderAnimation extends Animation
{
    public final PhoenixHeader header;
    public PhoenixHeaderAnimation(PhoenixHeader header)
    {
        super();
        this.header = header;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t)
    {
        PhoenixHeader.setRotate(header, interpolatedTime);
        header.invalidate();
    }
}
