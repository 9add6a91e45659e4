/*
 * Runnable that holds a handler, a context and a request given at construction. When run, it
 * passes that handler and context, along with the request's id and params, to TaskHandler.start.
 */
package unnamed;

import android.content.Context;

/**
 * StartTask
 */
public class StartTask implements Runnable {

    public final TaskHandler handler;

    public final Context context;

    public final TaskRequest request;

    public StartTask(TaskHandler handler, Context context, TaskRequest request) {
        this.handler = handler;
        this.context = context;
        this.request = request;
    }

    @Override
    public void run() {
        TaskHandler.start(handler, context, request.getId(), request.getParams());
    }

}
