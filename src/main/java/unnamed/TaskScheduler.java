/*
 * Provides one shared scheduler that forwards delayed tasks to the main-thread handler.
 */
package unnamed;

/**
 * Runs tasks on the main thread, where ad listeners may touch views.
 */
public class TaskScheduler {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final TaskScheduler INSTANCE = new TaskScheduler();

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    public void postDelayed(Runnable task, long delayMillis) {
        MainHandler.getInstance().handler.postDelayed(task, delayMillis);
    }
}
