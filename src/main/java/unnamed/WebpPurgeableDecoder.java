/*
 * Decodes images by copying pooled bytes into an unpurgeable MemoryFile, getting its file
 * descriptor through reflection and decoding that descriptor with the WebP bitmap factory. Both
 * decode entry points go through decodeFromMemoryFile; the JPEG one appends an end-of-image marker
 * when the data lacks one. The input reference is closed once the copy ends, whether or not it
 * succeeded, and the memory file is closed after decoding.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.MemoryFile;

import com.facebook.imagepipeline.nativecode.DalvikPurgeableDecoder;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;

public class WebpPurgeableDecoder
        extends DalvikPurgeableDecoder {
    /**
     * Cached reflective handle to MemoryFile.getFileDescriptor, shared by all instances and filled
     * on first use.
     */
    public static Method getFileDescriptorMethod;

    /**
     * Read once per instance. When it is null, each decode fails with IllegalStateException after
     * the memory file is built.
     */
    public final WebpBitmapFactory webpBitmapFactory = WebpSupportStatus.getWebpBitmapFactory();

    @Override
    public Bitmap decodeByteArrayAsPurgeable(CloseableReference<PooledByteBuffer> closeableReference, BitmapFactory.Options options) {
        // The whole buffer is decoded, with no suffix.
        return decodeFromMemoryFile(closeableReference, closeableReference.get().size(), null, options);
    }

    @Override
    public Bitmap decodeJPEGByteArrayAsPurgeable(CloseableReference<PooledByteBuffer> closeableReference, int length, BitmapFactory.Options options) {
        byte[] suffix;
        // Example: a 1000-byte JPEG that does not end in EOI is copied into a file sized 1000 plus
        // EOI's length, with EOI written at offset 1000.
        if (DalvikPurgeableDecoder.endsWithEOI(closeableReference, length)) {
            suffix = null;
        } else {
            suffix = DalvikPurgeableDecoder.EOI;
        }
        return decodeFromMemoryFile(closeableReference, length, suffix, options);
    }

    // Copies the first length bytes of the reference, followed by the optional suffix, into a non-purgeable MemoryFile.
    public static MemoryFile createMemoryFile(CloseableReference<PooledByteBuffer> closeableReference, int length, byte[] suffix) throws IOException {
        int suffixLength;
        if (suffix == null) {
            suffixLength = 0;
        } else {
            suffixLength = suffix.length;
        }
        // Sized for the data plus the suffix, so the suffix fits right after the copied bytes.
        MemoryFile memoryFile = new MemoryFile(null, suffixLength + length);
        memoryFile.allowPurging(false);
        PooledByteBufferInputStream pooledStream = null;
        LimitedInputStream limitedStream = null;
        OutputStream outputStream = null;
        try {
            pooledStream = new PooledByteBufferInputStream(closeableReference.get());
            // Limits the copy to length bytes even when the buffer holds more.
            limitedStream = new LimitedInputStream(pooledStream, length);
            outputStream = memoryFile.getOutputStream();
            ByteStreams.copy(limitedStream, outputStream);
            if (suffix != null) {
                // Copies the suffix from index 0 to file offset length, right after the data.
                memoryFile.writeBytes(suffix, 0, length, suffix.length);
            }
            return memoryFile;
        } finally {
            // The caller's reference is closed here, so callers must not use it after decoding.
            CloseableReference.closeSafely(closeableReference);
            Closeables.closeQuietly(pooledStream);
            Closeables.closeQuietly(limitedStream);
            Closeables.close(outputStream, true);
        }
    }

    /**
     * Looks the method up once and caches it in the static field. A lookup failure is handed to
     * ThrowableUtils.propagate.
     */
    public final synchronized Method getFileDescriptorMethod() {
        if (getFileDescriptorMethod == null) {
            try {
                getFileDescriptorMethod = MemoryFile.class.getDeclaredMethod("getFileDescriptor", new Class[0]);
            } catch (Exception e) {
                ThrowableUtils.propagate(e);
                throw null;
            }
        }
        return getFileDescriptorMethod;
    }

    public final FileDescriptor getFileDescriptor(MemoryFile memoryFile) {
        try {
            // MemoryFile.getFileDescriptor is not public API, so it is called reflectively.
            return (FileDescriptor) getFileDescriptorMethod().invoke(memoryFile, new Object[0]);
        } catch (Exception e) {
            ThrowableUtils.propagate(e);
            throw null;
        }
    }

    public final Bitmap decodeFromMemoryFile(CloseableReference<PooledByteBuffer> closeableReference, int length, byte[] suffix, BitmapFactory.Options options) {
        MemoryFile memoryFile = null;
        try {
            memoryFile = createMemoryFile(closeableReference, length, suffix);
            FileDescriptor fileDescriptor = getFileDescriptor(memoryFile);
            if (webpBitmapFactory == null) {
                throw new IllegalStateException("WebpBitmapFactory is null");
            }
            Bitmap bitmap = webpBitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
            // A null bitmap from the factory raises an exception with this message instead of
            // being returned.
            Preconditions.checkNotNull(bitmap, "BitmapFactory returned null");
            return bitmap;
        } catch (IOException e) {
            ThrowableUtils.propagate(e);
            throw null;
        } finally {
            // Closed in every outcome once created, including when decoding throws.
            if (memoryFile != null) {
                memoryFile.close();
            }
        }
    }
}
