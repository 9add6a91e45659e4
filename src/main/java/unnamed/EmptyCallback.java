/*
 * OkHttp callback that ignores both outcomes: failures and responses are dropped, the response is
 * neither read nor closed here, and the stored listener is never called.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class EmptyCallback implements Callback {

    public final EventListener listener;

    public EmptyCallback(EventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {

    }
}
