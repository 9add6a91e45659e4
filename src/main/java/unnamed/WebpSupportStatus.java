/*
 * Supplies the WebP decoder as a method reference to the platform BitmapFactory, with no decoding
 * code of its own.
 */
package unnamed;

import android.graphics.BitmapFactory;

public final class WebpSupportStatus {

    /**
     * The platform decodes WebP itself, so its BitmapFactory is the WebP bitmap factory.
     */
    public static WebpBitmapFactory getWebpBitmapFactory() {
        return BitmapFactory::decodeFileDescriptor;
    }
}
