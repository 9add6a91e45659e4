package unnamed;

import java.io.IOException;

/**
 * Ignores both outcomes; the listener is stored but never notified.
 */
public class EmptyCallback implements HttpCallback {

    public final RequestListener listener;

    public EmptyCallback(RequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {

    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) throws IOException {

    }
}
