/*
 * Wraps an image URI as a request value that works as a map key, because equality and hashing both
 * depend on the URI alone.
 */
package unnamed;

import android.net.Uri;

/**
 * A request for the image at a URI. Requests for the same URI are equal.
 */
public class ImageRequest {
    public final Uri sourceUri;

    public ImageRequest(Uri sourceUri) {
        this.sourceUri = sourceUri;
    }

    public Uri getSourceUri() {
        return sourceUri;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageRequest && ObjectUtils.equal(sourceUri, ((ImageRequest) o).sourceUri);
    }

    @Override
    public int hashCode() {
        // A null URI hashes to 0, so a request built with a null URI can still be hashed.
        return sourceUri == null ? 0 : sourceUri.hashCode();
    }
}
