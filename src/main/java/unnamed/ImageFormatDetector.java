package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Picks an image format from a stream header, using the default checker first and then any extra
 * checkers.
 */
public class ImageFormatDetector {

    public static ImageFormatDetector sInstance;
    public final ImageFormatChecker defaultChecker;
    public List<ImageFormatChecker> extraCheckers;
    /**
     * The largest header any checker asks for. It is computed in the constructor while
     * extraCheckers is still null, so only the default checker counts unless this is recomputed.
     */
    public int maxHeaderBytes;


    public ImageFormatDetector() {
        this.defaultChecker = new DefaultImageFormatChecker();
        computeMaxHeaderBytes();
    }

    public final void computeMaxHeaderBytes(){

        this.maxHeaderBytes = defaultChecker.getHeaderSize();
        if (this.extraCheckers!=null){
            for (ImageFormatChecker checker:extraCheckers){
                this.maxHeaderBytes = Math.max(this.maxHeaderBytes,checker.getHeaderSize());
            }
        }

    }
    /**
     * Detect the image format of the supplied input stream.
     *
     * @param is InputStream
     * @return the detected ImageFormat, {@link ImageFormat#UNKNOWN} if no checker recognizes it.
     */
    public static ImageFormat detectImageFormat(InputStream is) {

        try {
            return detectFormatDefault(is);
        } catch (IOException e) {
            // The throw null ends the path, so no return value is needed here. If propagate
            // returned, a NullPointerException would be thrown instead.
            ThrowableUtils.propagate(e);
            throw null;
        }

    }

    /**
     * The first result that is neither null nor UNKNOWN wins: the default checker, then the extra
     * checkers in list order. A short stream passes the real byte count, which can be below
     * maxHeaderBytes.
     */
    public ImageFormat detectFormat(final InputStream is) throws IOException {
        Preconditions.checkNotNull(is);
        byte[] imageHeaderBytes = new byte[maxHeaderBytes];
        int headerSize = readHeader(maxHeaderBytes, is, imageHeaderBytes);

        ImageFormat format = defaultChecker.determineFormat(imageHeaderBytes, headerSize);
        if (format != null && format != ImageFormat.UNKNOWN) {
            return format;
        }
        if (this.extraCheckers != null) {
            for (ImageFormatChecker checker : extraCheckers) {
                ImageFormat imageFormat = checker.determineFormat(imageHeaderBytes, headerSize);
                if (imageFormat != null && imageFormat != ImageFormat.UNKNOWN) {
                    return imageFormat;
                }
            }
        }
        return ImageFormat.UNKNOWN;
    }

    public static ImageFormat detectFormatDefault(final InputStream is) throws IOException {
        return getInstance().detectFormat(is);
    }


    /**
     * Reads up to headerSize bytes from the given stream into imageHeader. If the stream
     * supports mark, it is reset afterwards.
     *
     * @param headerSize  number of bytes to read from the given stream
     * @param is          stream, header should be read from
     * @param imageHeader byte array of at least headerSize
     * @return number of bytes actually read
     * @throws IOException
     */
    public static int readHeader(int headerSize, final InputStream is, byte[] imageHeader)
            throws IOException {
        Preconditions.checkNotNull(is);
        Preconditions.checkNotNull(imageHeader);
        Preconditions.checkArgument(imageHeader.length >= headerSize);
        int readBytes;
        // With mark support the stream is rewound, even when the read throws, so a later decoder
        // reads from byte 0. Without it, the header bytes are consumed.
        if (is.markSupported()) {
            try {
                is.mark(headerSize);
                readBytes = StreamUtils.read(is, imageHeader, 0, headerSize);
            } finally {
                is.reset();
            }
        } else {
            readBytes = StreamUtils.read(is, imageHeader, 0, headerSize);
        }
        return readBytes;

    }


    /**
     * Lazily created, process-wide instance; synchronized so only one is built.
     */
    public static synchronized ImageFormatDetector getInstance() {

        if (sInstance == null) {
            sInstance = new ImageFormatDetector();
        }
        return sInstance;

    }


}
