/*
 * Three outcomes of one fetch. onResponse may throw IOException while the stream is being read.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * How a network fetcher hands back the response, a failure or a cancellation.
 */
public interface FetchCallback {
    void onResponse(InputStream response, int responseLength) throws IOException;

    void onFailure(Throwable throwable);

    void onCancellation();
}
