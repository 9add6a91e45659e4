/*
 * Sends GET and POST requests to the server at baseUrl and turns each answer into a callback on
 * the main thread. load and uploadKey only build the request. send enqueues it on the shared
 * client, parses the data object on the network thread, then posts success or failure to the main
 * looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Fetches the app's data from the app server. Answers are {"code":0,"data":{...}}; the callback
 * gets the "data" object on the main thread.
 */
public class DataModel {
    /**
     * The app server's base URL (a setting, ending with '/').
     */
    public static String baseUrl = "http://localhost:8080/";

    public final OkHttpClient client = new OkHttpClient();

    public void load(String id, DataCallback callback) {
        // The link resolves against baseUrl, so with the trailing '/' it becomes the last path
        // segment: id 42 gives baseUrl followed by data?id=42.
        HttpUrl url = HttpUrl.get(baseUrl).newBuilder("data").addQueryParameter("id", id).build();
        send(new Request.Builder().url(url).get().build(), callback);
    }

    /**
     * Stores the uploaded avatar's key as the user's avatar.
     */
    public void uploadKey(String userId, String key, DataCallback callback) {
        FormBody body = new FormBody.Builder().add("id", userId).add("key", key).build();
        send(new Request.Builder().url(HttpUrl.get(baseUrl).resolve("avatar")).post(body).build(), callback);
    }

    public void send(Request request, final DataCallback callback) {
        // The handler is bound to the main looper, so send may be called from any thread and the
        // callbacks still arrive on the main thread.
        final Handler main = new Handler(Looper.getMainLooper());
        client.newCall(request).enqueue(new CallbackAdapter(new EventListener() {
            @Override
            public void onEvent(Event event) {
                // Parsing runs on the client's callback thread. A null result, whatever its cause,
                // is reported as the fixed "request failed" message.
                final JsonObject data = ResponseParser.parseData(event, JsonObject.class);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (data != null) {
                            callback.onSuccess(data);
                        } else {
                            callback.onFailure("request failed");
                        }
                    }
                });
            }
        }));
    }
}
