/*
 * submit wraps the request and its context in a ContextRunnable and queues it on one shared worker
 * thread. Requests therefore run in the order they were submitted and never overlap.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs SDK requests, each with the context it was made in, one after another off the main thread.
 */
public class AdRequestDispatcher {
    public static final Executor executor = Executors.newSingleThreadExecutor();

    public static void submit(Context context, AdSdkStub request) {
        executor.execute(new ContextRunnable(context, request));
    }

    public static void dispatch(Context context, AdSdkStub request) {
        Logger.logDebug("AdRequestDispatcher", "dispatch", request, context);
    }
}
