/*
 * Runs doClick for a click only when no earlier click is still waiting for ENABLE_AGAIN to run.
 */
package unnamed;

import android.view.View;

/**
 * A click listener that drops further clicks until the main looper has run once after a click.
 */
public abstract class DebouncingOnClickListener implements View.OnClickListener {
    /**
     * Static, so one click on any debounced view blocks clicks on all of them until ENABLE_AGAIN
     * runs.
     */
    public static boolean enabled = true;
    public static final Runnable ENABLE_AGAIN = new Runnable() {
        @Override
        public void run() {
            enabled = true;
        }
    };

    @Override
    public final void onClick(View v) {
        if (enabled) {
            enabled = false;
            MainHandler.getInstance().handler.post(ENABLE_AGAIN);
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
