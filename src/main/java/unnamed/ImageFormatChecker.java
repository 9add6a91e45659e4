/*
 * A checker declares through getHeaderSize how many leading bytes it needs, and determineFormat
 * classifies a buffer whose valid length is passed separately.
 */
package unnamed;

/**
 * Recognizes image formats from the first header bytes of an image.
 */
public interface ImageFormatChecker {
    int getHeaderSize();

    /**
     * Looks at no more than headerSize bytes of imageHeaderBytes.
     */
    ImageFormat determineFormat(byte[] imageHeaderBytes, int headerSize);
}
