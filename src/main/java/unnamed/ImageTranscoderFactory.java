/*
 * Declares a factory that builds an ImageTranscoder from an ImageFormat and a boolean enabled
 * flag.
 */
package unnamed;

public interface ImageTranscoderFactory {
    ImageTranscoder createImageTranscoder(ImageFormat imageFormat, boolean enabled);
}
