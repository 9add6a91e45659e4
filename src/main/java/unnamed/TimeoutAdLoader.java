/*
 * Tracks one ad load against a deadline on the main-thread handler. The loading flag is shared
 * between start, finish and the posted TimeoutRunnable, which is given this loader.
 */
package unnamed;

/**
 * Watches one load: start() posts a TimeoutRunnable after the time limit, finish() removes it.
 * finish() returns true only for the first end after start(), so a load ends once.
 */
public class TimeoutAdLoader {
    public interface TimeoutListener {
        void onTimeout();
    }

    public final TimeoutListener adListener;
    /**
     * There is one runnable per loader, so removeCallbacks in finish() removes exactly the pending
     * timeout.
     */
    public final TimeoutRunnable timeoutRunnable = new TimeoutRunnable(this);
    public boolean loading = false;

    public TimeoutAdLoader(TimeoutListener adListener) {
        this.adListener = adListener;
    }

    public static TimeoutListener getAdListener(TimeoutAdLoader loader) {
        return loader.adListener;
    }

    public void start(long timeoutMs) {
        loading = true;
        MainHandler.getInstance().handler.postDelayed(timeoutRunnable, timeoutMs);
    }

    public boolean finish() {
        // Removed first, so a finish before the deadline keeps the timeout from firing.
        MainHandler.getInstance().handler.removeCallbacks(timeoutRunnable);
        // Reading the flag and then clearing it makes a second finish return false.
        boolean wasLoading = loading;
        loading = false;
        return wasLoading;
    }
}
