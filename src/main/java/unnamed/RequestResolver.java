/*
 * Implementations may use the caller context when they choose the resolved request.
 */
package unnamed;

/**
 * Maps a request to the request whose image it shows.
 */
public interface RequestResolver {
    ImageRequest resolve(ImageRequest request, Object callerContext);
}
