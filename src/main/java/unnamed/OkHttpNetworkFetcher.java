/*
 * Fetches the source URI asynchronously with OkHttp and turns each outcome into a FetchCallback
 * call: cancellation, failure, or a body stream with its length. It keeps no per-request state
 * beyond the plain FetchState, always propagates, and reports the byte size as "image_size".
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the request's source URI with OkHttp for NetworkFetchProducer.
 */
public class OkHttpNetworkFetcher implements NetworkFetcherCallbacks {
    public static final String IMAGE_SIZE = "image_size";
    public final OkHttpClient client;

    public OkHttpNetworkFetcher(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public FetchState createFetchState(Consumer<EncodedImage> consumer, ProducerContextImpl context) {
        return new FetchState(consumer, context);
    }

    @Override
    public void fetch(FetchState fetchState, final FetchCallback callback) {
        // Only the source URI is sent; no headers or cache settings are added to the request.
        Request request = new Request.Builder()
                .url(fetchState.getContext().getRequest().getSourceUri().toString())
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call reaches onFailure too, so it is told apart here and reported as
                // a cancellation, not an error.
                if (call.isCanceled()) {
                    callback.onCancellation();
                } else {
                    callback.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Try-with-resources closes the body after callback.onResponse returns, so the
                // callback must finish reading the stream before it returns.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected HTTP code " + response.code());
                    }
                    // contentLength is -1 when the length is unknown, and the cast passes that on
                    // as -1; lengths above Integer.MAX_VALUE do not fit the int.
                    callback.onResponse(body.byteStream(), (int) body.contentLength());
                } catch (IOException e) {
                    // Both a non-2xx status and an IOException thrown by the callback end up here,
                    // which is the catch the interface requires of fetch.
                    onFailure(call, e);
                }
            }
        });
    }

    @Override
    public boolean shouldPropagate(FetchState fetchState) {
        return true;
    }

    @Override
    public void onResponse(FetchState fetchState, int byteSize) {
    }

    @Override
    public Map<String, String> getExtraMap(FetchState fetchState, int byteSize) {
        // The map holds one entry, for example "image_size" -> "2048" for a 2048-byte response.
        return Collections.singletonMap(IMAGE_SIZE, Integer.toString(byteSize));
    }
}
