/*
 * Wraps encoded image bytes held by a closeable reference and records the format, size and color
 * space parsed from them. Each EncodedImage owns one reference. cloneOrNull makes a second
 * reference over the same bytes and copies the parsed fields, and close releases only this
 * object's reference. imageFormat and metaInfo keep their defaults until parseMetaData runs.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.os.Build;

import java.io.Closeable;
import java.io.InputStream;

/**
 * Encoded image bytes with the format and size read from them. The image holds its own
 * reference to the bytes, so the caller keeps and closes the one it passed in.
 */
public class EncodedImage implements Closeable {
    public final CloseableReference<PooledByteBuffer> bufferRef;
    public RequestOptions requestOptions;
    public ImageFormat imageFormat = ImageFormat.UNKNOWN;
    public ImageMetaInfo metaInfo;

    public EncodedImage(CloseableReference<PooledByteBuffer> bufferRef) {
        this.bufferRef = bufferRef.clone();
    }

    public static EncodedImage cloneOrNull(EncodedImage encodedImage) {
        // An image that is already closed, or that holds released bytes, gives null rather than a
        // copy.
        if (encodedImage == null || !encodedImage.isValid()) {
            return null;
        }
        // The constructor clones the reference, so the copy survives when the source is closed.
        // The RequestOptions and ImageMetaInfo objects are shared, not copied.
        EncodedImage copy = new EncodedImage(encodedImage.bufferRef);
        copy.requestOptions = encodedImage.requestOptions;
        copy.imageFormat = encodedImage.imageFormat;
        copy.metaInfo = encodedImage.metaInfo;
        return copy;
    }

    public static void closeSafely(EncodedImage encodedImage) {
        if (encodedImage != null) {
            encodedImage.close();
        }
    }

    public boolean isValid() {
        return bufferRef.isValid();
    }

    public void setRequestOptions(RequestOptions requestOptions) {
        this.requestOptions = requestOptions;
    }

    public InputStream getInputStream() {
        return new PooledByteBufferInputStream(bufferRef.get());
    }

    /**
     * Reads the format from the header and the dimensions and color space from the bounds.
     */
    public void parseMetaData() {
        // Each getInputStream call opens a fresh stream at the first byte, so the bounds decode
        // below starts from the beginning again.
        imageFormat = ImageFormatDetector.detectImageFormat(getInputStream());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded, so no pixel memory is allocated; a failed decode leaves the
        // width and height at -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(getInputStream(), null, options);
        // outColorSpace exists only from API 26, so older devices store null.
        metaInfo = new ImageMetaInfo(options.outWidth, options.outHeight,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? options.outColorSpace : null);
    }

    @Override
    public void close() {
        bufferRef.close();
    }
}
