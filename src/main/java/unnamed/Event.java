/*
 * Captures an HTTP response as a status, the numeric code and a parsed JSON body. The no-argument
 * constructor gives a FAIL event with code 0 and no body.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;

import okhttp3.Response;

/**
 * The outcome of one HTTP call. An empty Event is a failure; one built from a response is OK when
 * the status code is 2xx, and holds the body as JSON (null when the body is not a JSON object).
 */
public class Event {

    public enum Status {
        OK,
        FAIL
    }

    public Status status = Status.FAIL;
    public int code;
    public JsonObject body;

    public Event() {
    }

    public Event(Response response) throws IOException {
        code = response.code();
        // Reading the body also closes it.
        String text = response.body().string();
        // isSuccessful is true for codes 200 to 299, so a 404 with a JSON body gives FAIL but
        // still keeps the body.
        status = response.isSuccessful() ? Status.OK : Status.FAIL;
        try {
            // JSON that is not an object throws here and leaves body null; an empty text makes
            // Gson return null as well.
            body = new Gson().fromJson(text, JsonObject.class);
        } catch (RuntimeException e) {
            body = null;
        }
    }

    public Status getStatus() {
        return status;
    }

    public JsonObject getBody() {
        return body;
    }
}
