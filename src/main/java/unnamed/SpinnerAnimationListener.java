package unnamed;

import android.view.animation.Animation;

public class SpinnerAnimationListener implements Animation.AnimationListener {

    public final MaterialProgressDrawable spinner;
    public final MaterialProgressDrawable.Ring ring;

    public SpinnerAnimationListener(MaterialProgressDrawable spinner, MaterialProgressDrawable.Ring ring) {
        this.spinner = spinner;
        this.ring = ring;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    /**
     * On each repeat rotationCount steps through 0 to 4 and wraps, so 4 becomes 0. When finishing is
     * set, it is cleared instead, the duration becomes 1332 ms, and rotationCount is not advanced.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {
        this.ring.storeOriginals();
        this.ring.goToNextColor();
        this.ring.setStartTrim(this.ring.getEndTrim());
        if (this.spinner.finishing) {
            this.spinner.finishing = false;
            animation.setDuration(1332L);
            this.ring.setShowArrow(false);
            return;
        }
        this.spinner.rotationCount = (this.spinner.rotationCount + 1.0f) % 5f;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // rotationCount restarts at 0 whenever the animation starts.
        this.spinner.rotationCount = 0.0f;
    }
}
