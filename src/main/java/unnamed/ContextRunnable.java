/*
 * Runnable that, when run, passes the stored context and request to AdRequestDispatcher.dispatch,
 * so a request can be handed to an executor or handler.
 */
package unnamed;

import android.content.Context;

/**
 * 包装request和对应的context
 */
public final class ContextRunnable implements Runnable {

    public Context context;
    public AdSdkStub request;

    public ContextRunnable(Context context, AdSdkStub request) {
        this.context = context;
        this.request = request;
    }

    @Override
    public final void run() {
        AdRequestDispatcher.dispatch(context, request);
    }
}
