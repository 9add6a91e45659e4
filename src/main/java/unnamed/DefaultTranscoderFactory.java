package unnamed;

/**
 * Every transcoder gets the quality set here; the image format argument is not consulted.
 */
public class DefaultTranscoderFactory implements sv {

    public final int quality;

    public DefaultTranscoderFactory(int quality) {
        this.quality = quality;
    }

    @Override
    public rv createImageTranscoder(zq imageFormat, boolean enabled) {
        return new vv(enabled, this.quality);
    }
}
