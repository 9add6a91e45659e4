/*
 * Posts task requests to the main-thread handler and keeps the started tasks. The static start
 * method is what fills the map.
 */
package unnamed;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Starts tasks on the main thread; the id and params are those the request holds when the task
 * runs. Keeps the started tasks by id.
 */
public class TaskHandler {
    /**
     * Keeps insertion order. A repeated id replaces its params but keeps the position of its first
     * start.
     */
    public final Map<String, Map<String, String>> started = new LinkedHashMap<>();

    public void post(Context context, TaskRequest request) {
        MainHandler.getInstance().handler.post(new StartTask(this, context, request));
    }

    public static void start(TaskHandler handler, Context context, String id, Map<String, String> params) {
        handler.started.put(id, params);
    }
}
