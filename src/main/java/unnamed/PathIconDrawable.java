/*
 * Draws an icon made of vector paths parsed from strings, filling each path with the color at the
 * same index. The drawable's size follows the union of the paths' bounds. Setting a different size
 * rescales the parsed paths from their unscaled originals by the ratio to a base size, which is
 * taken at the first measurement after setPathData. At full alpha the paths are drawn straight
 * onto the canvas. Otherwise they are drawn into a cached ARGB bitmap that is redrawn only while
 * the dirty flag is set, and the flag is set by new paths, new colors or a new bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 绘制图标的对象
 */
public class PathIconDrawable extends Drawable {

    /**
     * One scratch region shared by every instance; each path measurement overwrites it. MAX_REGION
     * is a clip of 2^22 each way from the origin, far past any icon's paths, so no path is cut off.
     */
    public static final Region EMPTY_REGION = new Region();
    public static final Region MAX_REGION =
            new Region(-(1 << 22), -(1 << 22), 1 << 22, 1 << 22);

    /**
     * The paths that are actually drawn. This is the same list as originalPaths until setBounds
     * replaces it with a scaled copy.
     */
    public List<Path> paths;
    /**
     * The unscaled parsed paths. Every rescale starts from these, so repeated resizes do not
     * compound. pathStrings is kept in the same order and is passed along to PathParser.scale.
     */
    public List<Path> originalPaths;
    public List<String> pathStrings;
    public List<Integer> colors;
    /**
     * When true, the cached bitmap must be re-rendered before its next use. draw clears it after
     * rendering.
     */
    public boolean dirty;
    public Bitmap cacheBitmap;

    /**
     * The content size measured first after setPathData. Scale factors divide by it, so a size
     * request is always relative to the unscaled paths.
     */
    public int baseWidth;
    public int baseHeight;

    public int contentWidth = 1;
    public int contentHeight = 1;

    /**
     * The top-left corner of the union of the paths. Drawing subtracts it so that the content
     * starts at the drawable's own corner.
     */
    public int offsetX = 0;
    public int offsetY = 0;

    public Paint paint;

    public PathIconDrawable() {
        this.paint = new Paint();
        // The fill color used for every path when no colors are set, and kept for the paths that
        // have no color of their own.
        this.paint.setColor(0xFF11BBFF);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setAntiAlias(true);
    }

    /**
     * 设置绘制的路径
     *
     * @param pathData
     */
    public void setPathData(String... pathData) {
        // Zeroing the base size lets updateBounds capture it again from the new paths.
        this.baseHeight = 0;
        this.baseWidth = 0;
        this.pathStrings = new ArrayList<>();
        // Both fields start out as the same list, so the unscaled paths are drawn until a resize
        // happens.
        this.paths = this.originalPaths = new ArrayList<>();
        for (String path : pathData) {
            this.pathStrings.add(path);
            this.originalPaths.add(PathParser.parse(path));
        }
        this.dirty = true;

        // Sets the bounds to the new content size, keeping the current left and top.
        this.updateBounds();
    }

    /**
     * 根据宽度进行图片放大、缩小
     *
     * @param width
     */
    public void scaleToWidth(int width) {
        Rect bounds = getBounds();
        // For example, bounds (0,0,40,20) with width 80 give a scale of 2 and
        // setBounds(0,0,80,40). Left and top are multiplied too, so a drawable away from the
        // origin also moves.
        float scale = 1f * width / bounds.width();
        setBounds(
                (int) (bounds.left * scale),
                (int) (bounds.top * scale),
                (int) (bounds.right * scale),
                (int) (bounds.bottom * scale));
    }

    /**
     * 根据高度进行图片放大、缩小
     *
     * @param height
     */
    public void scaleToHeight(int height) {
        Rect bounds = getBounds();
        // Works the same way as scaleToWidth, with the scale taken from the height, so bounds
        // (0,0,40,20) with height 10 become (0,0,20,10).
        float scale = 1f * height / bounds.height();
        setBounds(
                (int) (bounds.left * scale),
                (int) (bounds.top * scale),
                (int) (bounds.right * scale),
                (int) (bounds.bottom * scale));
    }

    public int getHeight() {
        return getBounds().height();
    }

    public int getWidth() {
        return getBounds().width();
    }

    /**
     * 更新图片的边界
     */
    public void updateBounds() {
        // Null marks that no path has been measured yet, so the first path seeds all four
        // extremes.
        Integer lastLeft = null;
        Integer lastTop = null;
        Integer right = null;
        Integer bottom = null;
        if (paths != null) {
            for (Path path : paths) {
                // Turns the path's filled area into a region in the shared scratch object, whose
                // integer bounds are read right after.
                PathIconDrawable.EMPTY_REGION.setPath(path, MAX_REGION);
                Rect bounds = PathIconDrawable.EMPTY_REGION.getBounds();
                // For example, paths with bounds (2,3,10,8) and (5,1,12,6) give an offset of (2,1)
                // and content of 10 by 7.
                lastTop = Math.min((lastTop == null ? bounds.top : lastTop), bounds.top);
                lastLeft = Math.min((lastLeft == null ? bounds.left : lastLeft), bounds.left);
                right = Math.max((right == null ? bounds.right : right), bounds.right);
                bottom = Math.max((bottom == null ? bounds.bottom : bottom), bounds.bottom);
            }
        }

        // With no paths, the offset is 0 and the content is 0 by 0.
        this.offsetX = lastLeft == null ? 0 : lastLeft;
        this.offsetY = lastTop == null ? 0 : lastTop;

        this.contentWidth = right == null ? 0 : right - this.offsetX;
        this.contentHeight = bottom == null ? 0 : bottom - this.offsetY;

        // The base size is captured only while it is 0, so measurements taken after a rescale keep
        // the original base.
        if (this.baseWidth == 0) {
            this.baseWidth = this.contentWidth;
        }
        if (this.baseHeight == 0) {
            this.baseHeight = this.contentHeight;
        }
        Rect bounds = getBounds();

        // Calls the superclass directly so that the overriding setBounds does not rescale the
        // paths again.
        super.setBounds(
                bounds.left,
                bounds.top,
                bounds.left + this.contentWidth,
                bounds.top + this.contentHeight);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        // At full alpha the paths are drawn straight onto the canvas. Otherwise they go through
        // the cached bitmap, which is redrawn after it is recreated for a new size or after new
        // paths or colors are set.
        if (this.paint.getAlpha() == 255) {
            canvas.save();
            // Shifts the canvas so that the paths' union corner lands on the bounds' left and top.
            canvas.translate(bounds.left - offsetX, bounds.top - offsetY);
            if (this.paths != null) {
                for (int i = 0; i < this.paths.size(); i++) {
                    // When colors is shorter than paths, the remaining paths reuse whatever color
                    // the paint last held.
                    if (this.colors != null && i < this.colors.size()) {
                        this.paint.setColor(this.colors.get(i));
                    }
                    canvas.drawPath(this.paths.get(i), this.paint);
                }
                this.paint.setAlpha(255);
            }
            canvas.restore();
        } else {
            // The cache is rendered opaque and the alpha is applied once, when the bitmap is drawn.
            int alpha = this.paint.getAlpha();
            // A bitmap of a new size is recreated and marked dirty, which forces a re-render
            // below.
            this.ensureBitmap(width, height);
            if (!this.isClean()) {
                this.paint.setAlpha(255);
                this.renderToCache(width, height);
                this.clearDirty();
            }
            this.paint.setAlpha(alpha);
            // The paint still carries the caller's alpha, so the whole cached image is faded as
            // one layer.
            canvas.drawBitmap(this.cacheBitmap, bounds.left, bounds.top, this.paint);
        }
    }

    public void clearDirty() {
        this.dirty = false;
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        // Paths are rescaled only when there are paths and the requested size differs from the
        // current content size. Otherwise the bounds are stored unchanged.
        if (this.originalPaths != null
                && this.originalPaths.size() > 0
                && (width != this.contentWidth || height != this.contentHeight)) {
            // For example, a base of 24 by 24 and a request of 48 by 36 give scaleX 2 and scaleY
            // 1.5.
            float scaleX = 1f * width / this.baseWidth;
            float scaleY = 1f * height / this.baseHeight;

            this.paths = PathParser.scale(scaleX, scaleY, this.originalPaths, this.pathStrings);
            // The new size comes from measuring the scaled paths, so rounding to whole pixels may
            // make it differ slightly from the request.
            this.updateBounds();
        } else {
            super.setBounds(left, top, right, bottom);
        }
    }

    @Override
    public int getOpacity() {
        // Always reported as translucent, because the paths may not cover the whole bounds.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    public boolean isBitmapSize(int width, int height) {
        // cacheBitmap must not be null. ensureBitmap calls this only after checking that.
        return width == this.cacheBitmap.getWidth() && height == this.cacheBitmap.getHeight();
    }

    public void renderToCache(int width, int height) {
        // Clears the previous frame, because the bitmap is reused while its size is unchanged.
        this.cacheBitmap.eraseColor(Color.TRANSPARENT);
        Canvas canvas = new Canvas(this.cacheBitmap);
        drawPaths(canvas);
    }

    public final void drawPaths(Canvas canvas) {
        // The canvas is fresh for each render, so this shift needs no save or restore.
        canvas.translate(-offsetX, -offsetY);
        if (this.paths != null) {
            for (int i = 0; i < this.paths.size(); i++) {
                if (this.colors != null && i < this.colors.size()) {
                    this.paint.setColor(this.colors.get(i));
                }
                canvas.drawPath(this.paths.get(i), this.paint);
            }
        }
    }

    public boolean isClean() {
        return !this.dirty;
    }

    public void ensureBitmap(int width, int height) {
        if (this.cacheBitmap == null || !isBitmapSize(width, height)) {
            // Bitmap.createBitmap needs a width and height of at least 1.
            this.cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            this.dirty = true;
        }
    }

    @Override
    public void setBounds(@NonNull Rect bounds) {
        // Sends the Rect through the int overload so that the rescaling rule applies to it too.
        this.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    public void setColors(int... colors) {
        // Replaces the whole color list. Color i fills path i.
        this.colors = new ArrayList<>();
        for (int color : colors) {
            this.colors.add(color);
        }
        this.dirty = true;
    }

    /**
     * Returns the live paint, so any change to it affects the next draw.
     */
    public Paint getPaint() {
        return paint;
    }

}
