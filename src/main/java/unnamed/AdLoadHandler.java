/*
 * request installs a global error callback, arms the timeout and sends a GET for the slot with
 * TrackingApi's client. The HTTP callback parses the answer and passes it to deliver. Both the
 * error callback and deliver test and set done, and done is never reset, so each AdLoadHandler
 * serves only one request.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Requests the ads of a slot from the ad server (AdConfig's ad URL, ?slotId=; the answer's data
 * is an AdResponse) and posts the result as an AdResultDispatcher on the main thread. Without an
 * answer in time, NotRequestedTimeoutTask reports 1006. Only the first outcome is delivered.
 */
public class AdLoadHandler {
    /**
     * This handler runs on the main thread, so both the timeout and the delivered result run on
     * the main thread.
     */
    public final Handler handler = MainHandler.getInstance().handler;
    public final NotRequestedTimeoutTask timeoutTask = new NotRequestedTimeoutTask(this);
    public boolean done = false;

    public void request(Context context, AdRequest request, final AdRequestListener listener, long timeoutMs) {
        final AdRequestContext requestContext = new AdRequestContext(listener, context, request);
        // This is a static holder, so a later request, from this handler or another, replaces this
        // callback.
        AdCallbackHolder.callback = new AdCallbackHolder.Callback() {
            @Override
            public void onError(int code, String msg) {
                if (!done) {
                    done = true;
                    ResultNotifier.notifyError(listener, new RequestError(code, msg));
                }
            }
        };
        // The timeout is armed before the call is sent, so even a call that never returns is
        // bounded by timeoutMs.
        handler.postDelayed(timeoutTask, timeoutMs);
        HttpUrl url = HttpUrl.get(AdConfig.getInstance().getAdUrl()).newBuilder()
                .addQueryParameter("slotId", request.getSlotId()).build();
        TrackingApi.getClient().newCall(new Request.Builder().url(url).build()).enqueue(new CallbackAdapter(new EventListener() {
            @Override
            public void onEvent(Event event) {
                AdResponse response = ResponseParser.parseData(event, AdResponse.class);
                // Every answer goes through deliver with the event's code on the error, and
                // AdResultDispatcher decides whether the response or the error is used.
                deliver(requestContext, response, new RequestError(event.code, "no ads"));
            }
        }));
    }

    public void deliver(final AdRequestContext requestContext, final AdResponse response, final RequestError error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!done) {
                    done = true;
                    // Cancels the pending timeout so that it cannot report after a result.
                    handler.removeCallbacks(timeoutTask);
                    new AdResultDispatcher(requestContext, response, error).run();
                }
            }
        });
    }
}
