/*
 * Named constant instances for common image formats, plus an UNKNOWN fallback, each printing as
 * its name.
 */
package unnamed;

/**
 * An image format; formats are compared by identity.
 */
public final class ImageFormat {
    public static final ImageFormat JPEG = new ImageFormat("JPEG");
    public static final ImageFormat PNG = new ImageFormat("PNG");
    public static final ImageFormat GIF = new ImageFormat("GIF");
    public static final ImageFormat BMP = new ImageFormat("BMP");
    public static final ImageFormat WEBP = new ImageFormat("WEBP");
    public static final ImageFormat UNKNOWN = new ImageFormat("UNKNOWN");

    public final String name;

    /**
     * The constructor is public, so a format built with an existing name, such as new
     * ImageFormat("PNG"), is still a different format from PNG.
     */
    public ImageFormat(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
