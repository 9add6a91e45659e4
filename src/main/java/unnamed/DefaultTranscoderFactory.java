/*
 * Creates a SimpleImageTranscoder with the quality fixed at construction. It ignores the image
 * format and passes the enabled flag through.
 */
package unnamed;

public class DefaultTranscoderFactory implements ImageTranscoderFactory {

    public final int quality;

    public DefaultTranscoderFactory(int quality) {
        this.quality = quality;
    }

    @Override
    public ImageTranscoder createImageTranscoder(ImageFormat imageFormat, boolean enabled) {
        return new SimpleImageTranscoder(enabled, this.quality);
    }
}
