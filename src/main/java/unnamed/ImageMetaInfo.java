/*
 * Holds image dimensions and color space. A width or height of -1 means unknown and leaves size
 * null instead of a partial pair.
 */
package unnamed;

import android.graphics.ColorSpace;
import android.util.Pair;

public class ImageMetaInfo {
    public final Pair<Integer, Integer> size;
    public final ColorSpace colorSpace;

    public ImageMetaInfo(int width, int height, ColorSpace colorSpace) {
        this.size = (width == -1 || height == -1) ? null : new Pair<>(width, height);
        this.colorSpace = colorSpace;
    }

    public ColorSpace getColorSpace() {
        return colorSpace;
    }

    public Pair<Integer, Integer> getSize() {
        return size;
    }
}
