package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.scwang.smartrefresh.header.FlyRefreshHeader;

public class RotationAnimatorListener extends AnimatorListenerAdapter {

    public final FlyRefreshHeader owner;

    public RotationAnimatorListener(FlyRefreshHeader owner) {
        this.owner = owner;
    }

    /**
     * At animation start, sets Y rotation to 180 on the header's fly view, if that
     * object is not null.
     */
    @Override
    public void onAnimationStart(Animator animator) {
        //动画开始时翻转180°
        if (FlyRefreshHeader.getFlyView(owner) != null) {
            FlyRefreshHeader.getFlyView(owner).setRotationY(180);
        }
    }
}
