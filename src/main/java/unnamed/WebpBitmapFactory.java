/*
 * A one-method interface, so a method reference such as BitmapFactory::decodeFileDescriptor can
 * implement it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.FileDescriptor;

/**
 * Decodes WebP (and other) images from a file descriptor.
 */
public interface WebpBitmapFactory {
    Bitmap decodeFileDescriptor(FileDescriptor fd, Rect outPadding, BitmapFactory.Options options);
}
