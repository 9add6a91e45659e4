/*
 * Enqueues one OkHttp GET on TrackingApi's shared client. OkHttp calls back on its own threads,
 * and both outcomes are reposted through MainThreadExecutor, so Callback methods run on the main
 * thread.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads ad resources in the background and answers on the main thread.
 */
public class Sites {
    public interface Callback {
        void onSuccess(HttpResult result);

        void onFailure(Exception e);
    }

    /**
     * @param savePath unused here: callers keep the bytes in memory and pass ""
     */
    public static void download(String url, String savePath, final Callback callback) {
        TrackingApi.getClient().newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                fail(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check, so a failed response still has its
                // body consumed and closed.
                final HttpResult result = new HttpResult(response.body().bytes());
                if (!response.isSuccessful()) {
                    // Statuses outside 2xx become failures; a 404 arrives as IOException "HTTP
                    // 404".
                    fail(callback, new IOException("HTTP " + response.code()));
                    return;
                }
                MainThreadExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(result);
                    }
                });
            }
        });
    }

    /**
     * Shared by both failure paths, so every onFailure runs on the main thread.
     */
    private static void fail(final Callback callback, final Exception e) {
        MainThreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(e);
            }
        });
    }
}
