/*
 * Identifies an image format by comparing the first bytes of the data with fixed signatures.
 * determineFormat tries them in a fixed order and returns the first match, or UNKNOWN.
 * getHeaderSize tells the caller how many bytes to read so that every check fits, including the
 * one at offset 8.
 */
package unnamed;

/**
 * Knows the formats that ImageFormat names by their header signatures.
 */
public class DefaultImageFormatChecker implements ImageFormatChecker {
    public static final byte[] JPEG_HEADER = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF};
    public static final byte[] PNG_HEADER = {(byte) 0x89, 'P', 'N', 'G', 0x0D, 0x0A, 0x1A, 0x0A};
    public static final byte[] GIF87A_HEADER = {'G', 'I', 'F', '8', '7', 'a'};
    public static final byte[] GIF89A_HEADER = {'G', 'I', 'F', '8', '9', 'a'};
    public static final byte[] BMP_HEADER = {'B', 'M'};
    public static final byte[] RIFF_HEADER = {'R', 'I', 'F', 'F'};
    public static final byte[] WEBP_HEADER = {'W', 'E', 'B', 'P'};
    /**
     * Twelve bytes cover the longest check, which is four signature bytes starting at offset 8.
     */
    public static final int HEADER_SIZE = 12;

    @Override
    public int getHeaderSize() {
        return HEADER_SIZE;
    }

    @Override
    public ImageFormat determineFormat(byte[] header, int headerSize) {
        if (startsWith(header, headerSize, 0, JPEG_HEADER)) {
            return ImageFormat.JPEG;
        }
        if (startsWith(header, headerSize, 0, PNG_HEADER)) {
            return ImageFormat.PNG;
        }
        if (startsWith(header, headerSize, 0, GIF87A_HEADER) || startsWith(header, headerSize, 0, GIF89A_HEADER)) {
            return ImageFormat.GIF;
        }
        // Both parts must match: the RIFF tag at offset 0 and the WEBP tag at offset 8.
        if (startsWith(header, headerSize, 0, RIFF_HEADER) && startsWith(header, headerSize, 8, WEBP_HEADER)) {
            return ImageFormat.WEBP;
        }
        if (startsWith(header, headerSize, 0, BMP_HEADER)) {
            return ImageFormat.BMP;
        }
        return ImageFormat.UNKNOWN;
    }

    public static boolean startsWith(byte[] header, int headerSize, int offset, byte[] signature) {
        // A short header fails instead of reading past its end. With headerSize 10, the WEBP check
        // needs 8 + 4 = 12 bytes and returns false. Only the first headerSize bytes are compared,
        // even when the array is longer.
        if (offset + signature.length > headerSize) {
            return false;
        }
        for (int i = 0; i < signature.length; i++) {
            if (header[offset + i] != signature[i]) {
                return false;
            }
        }
        return true;
    }
}
