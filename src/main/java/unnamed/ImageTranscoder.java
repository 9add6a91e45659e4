package unnamed;

/**
 * Re-encodes images.
 */
public interface ImageTranscoder {
}
