package unnamed;

import java.io.IOException;

public class CallbackAdapter implements HttpCallback {

    public EventListener listener;

    public CallbackAdapter(EventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
        //请求失败
        if (listener == null) {
            return;
        }
        listener.onEvent(new Event());
    }

    /**
     * An empty Event signals failure; it is also sent if building or handling the Event from the
     * response throws.
     */
    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
        if (listener == null) {
            return;
        }
        try {
            listener.onEvent(new Event(response));
        } catch (Throwable e) {
            listener.onEvent(new Event());
        }
    }
}
