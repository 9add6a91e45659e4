/*
 * A singleton executor that sends work to the main thread through the Handler shared by
 * MainHandler.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * Runs a task at once on the main thread, or posts it there from any other thread.
 */
public class MainThreadExecutor implements Executor {
    private static final MainThreadExecutor INSTANCE = new MainThreadExecutor();

    public static MainThreadExecutor getInstance() {
        return INSTANCE;
    }

    @Override
    public void execute(Runnable command) {
        if (ThreadUtils.isMainThread()) {
            // On the main thread the task runs synchronously and has finished before execute
            // returns; from any other thread it runs later, after the tasks already queued.
            command.run();
        } else {
            MainHandler.getInstance().handler.post(command);
        }
    }
}
