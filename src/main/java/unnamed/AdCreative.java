/*
 * The fields are final and set once in the constructor. The list is stored as it was passed in,
 * without a copy, so later changes to it show through.
 */
package unnamed;

import java.util.List;

/**
 * What an image ad view shows: the image URLs, and the position and request that served them.
 */
public class AdCreative {
    public final List<String> imageUrls;
    public final String positionId;
    public final String requestId;

    public AdCreative(List<String> imageUrls, String positionId, String requestId) {
        this.imageUrls = imageUrls;
        this.positionId = positionId;
        this.requestId = requestId;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getRequestId() {
        return requestId;
    }
}
