/*
 * Bridges OkHttp results to an EventListener: a failure sends an empty Event, a response sends an
 * Event built from it, and nothing is sent without a listener.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class CallbackAdapter implements Callback {

    public EventListener listener;

    public CallbackAdapter(EventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        //请求失败
        if (listener == null) {
            return;
        }
        listener.onEvent(new Event());
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (listener == null) {
            return;
        }
        try {
            listener.onEvent(new Event(response));
        } catch (Throwable e) {
            // If building or handling that Event throws, the listener gets a second, empty Event
            // instead.
            listener.onEvent(new Event());
        }
    }
}
