package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the main thread, where ad listeners may touch views.
 */
public class TaskScheduler {
    private static final TaskScheduler INSTANCE = new TaskScheduler();

    public final Handler handler = new Handler(Looper.getMainLooper());

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    public void postDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }
}
