package unnamed;

import android.view.animation.Animation;

public class SpinnerAnimationListener implements Animation.AnimationListener {

    public final zK spinner;
    public final zK.a spinnerState;

    public SpinnerAnimationListener(zK spinner, zK.a spinnerState) {
        this.spinner = spinner;
        this.spinnerState = spinnerState;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    /**
     * On each repeat j steps through 0 to 4 and wraps, so 4 becomes 0. When m is set, it is
     * cleared instead, the duration becomes 1332 ms, and j is not advanced.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {
        this.spinnerState.o();
        this.spinnerState.l();
        zK.a state = this.spinnerState;
        state.d(state.c());
        zK spinner = this.spinner;
        if (spinner.m) {
            spinner.m = false;
            animation.setDuration(1332L);
            this.spinnerState.a(false);
            return;
        }
        this.spinner.j = (this.spinner.j + 1.0f) % ((float) 5);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // j restarts at 0 whenever the animation starts.
        this.spinner.j = 0.0f;
    }
}
