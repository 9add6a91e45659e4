/*
 * Both settings are fixed at construction, and quality is stored as given with no range check.
 */
package unnamed;

/**
 * A transcoder with its resizing switch and output quality.
 */
public class SimpleImageTranscoder implements ImageTranscoder {
    public final boolean resizingEnabled;
    public final int quality;

    public SimpleImageTranscoder(boolean resizingEnabled, int quality) {
        this.resizingEnabled = resizingEnabled;
        this.quality = quality;
    }
}
