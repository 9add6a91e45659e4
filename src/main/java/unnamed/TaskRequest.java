/*
 * Holds a task's id and params. Both fields are public and mutable, so a request can change before
 * its posted task runs.
 */
package unnamed;

import java.util.Map;

public class TaskRequest {
    public String id;
    public Map<String, String> params;

    public TaskRequest(String id, Map<String, String> params) {
        this.id = id;
        this.params = params;
    }

    public String getId() {
        return id;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
