/*
 * Wraps another drawable and draws it scaled into this drawable's bounds according to a ScaleType
 * and an optional focus point. updateDrawMatrix either gives the child the full bounds with no
 * matrix, or sets the child to its intrinsic size and asks the scale type for a transform into
 * drawMatrix. The matrix is recomputed on bounds change, child swap and focus change. draw and
 * getTransform also recompute it when the child's intrinsic size or a stateful scale type's state
 * has changed.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

/**
 * Scale type drawable.
 */
public class ScaleTypeDrawable extends ForwardingDrawable {

    public ScalingUtils.ScaleType scaleType;
    @Nullable public PointF focusPoint = null;
    /**
     * Reused matrix that drawMatrix points to when a transform is active; drawMatrix is null in
     * the simple modes.
     */
    public Matrix scaleMatrix;
    public int intrinsicWidth = 0;
    public int intrinsicHeight = 0;
    public Matrix drawMatrix;
    /**
     * Last state read from a StateProvider scale type, compared in refreshState.
     */
    public Object currentState;

    public ScaleTypeDrawable(Drawable drawable, ScalingUtils.ScaleType scaleType) {
        super(Preconditions.checkNotNull(drawable));
        scaleMatrix = new Matrix();
        this.scaleType = scaleType;
    }

    public void setFocusPoint(PointF pointF) {
        // Equal focus points return early. Otherwise the value is copied into an owned PointF, so
        // later changes to the caller's object do not move the focus.
        if (ObjectUtils.equal(focusPoint, pointF)) {
            return;
        }
        if (focusPoint == null) {
            focusPoint = new PointF();
        }
        focusPoint.set(pointF);
        updateDrawMatrix();
        invalidateSelf();
    }

    @Override
    public Drawable setCurrentDrawable(Drawable current) {
        Drawable old = super.setCurrentDrawable(current);
        updateDrawMatrix();
        return old;

    }

    public final void refreshState() {

        boolean stateChanged = false;

        if (scaleType instanceof ScalingUtils.StateProvider) {
            Object state = ((ScalingUtils.StateProvider) this.scaleType).getState();
            // A null state counts as changed every time, forcing a matrix rebuild on each draw.
            stateChanged = (state == null || !state.equals(currentState));
            this.currentState = state;
        }

        // Compares the sizes cached by the last updateDrawMatrix with the child's current ones.
        boolean sizeChanged = (intrinsicWidth != getCurrent().getIntrinsicWidth()
                ) || (intrinsicHeight != getCurrent().getIntrinsicHeight());

        if (sizeChanged || stateChanged) {

            updateDrawMatrix();
        }

    }

    public ScalingUtils.ScaleType getScaleType() {
        return this.scaleType;
    }

    @Override
    public void draw(Canvas canvas) {
        refreshState();
        if (drawMatrix != null) {
            int savedState = canvas.save();
            // Clipping to the bounds keeps a child scaled beyond them from painting outside this
            // drawable.
            canvas.clipRect(getBounds());
            canvas.concat(this.drawMatrix);
            super.draw(canvas);
            canvas.restoreToCount(savedState);
        } else {
            super.draw(canvas);
        }
    }


    @Override
    public void onBoundsChange(Rect bounds) {
        updateDrawMatrix();

    }

    public void updateDrawMatrix() {

        Drawable current = getCurrent();
        Rect bounds = getBounds();
        final int viewWidth = bounds.width();
        final int viewHeight = bounds.height();
        intrinsicWidth = current.getIntrinsicWidth();
        intrinsicHeight = current.getIntrinsicHeight();


        // intrinsic sizes are unknown when not positive
        boolean wrapContentWidth = intrinsicWidth <= 0;
        boolean wrapContentHeight = intrinsicHeight <= 0;

        // fall back to simple mode if intrinsic sizes are not known.
        if (wrapContentWidth || wrapContentHeight) {
            current.setBounds(bounds);
            drawMatrix = null;
            return;
        }

        // fall back to simple mode when intrinsic and view sizes match.
        boolean sizeEqual = intrinsicWidth == viewWidth &&
                intrinsicHeight == viewHeight;

        if (sizeEqual) {
            current.setBounds(bounds);
            drawMatrix = null;
            return;
        }

        // fall back to simple mode for FIT_XY scale type.
        if (scaleType == ScalingUtils.ScaleType.FIT_XY) {
            current.setBounds(bounds);
            drawMatrix = null;
            return;
        }

        // set drawable bounds to the intrinsic size before computing the transform.
        current.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        scaleType.getTransform(
                scaleMatrix,
                bounds,
                intrinsicWidth,
                intrinsicHeight,
                focusPoint != null ? focusPoint.x : 0.5f,
                focusPoint != null ? focusPoint.y : 0.5f);
        drawMatrix = scaleMatrix;

    }

    @Override
    public void getTransform(Matrix transform) {
        // The parent's transform is taken first and drawMatrix is pre-concatenated, so points pass
        // through drawMatrix and then the outer transform.
        transformMatrix(transform);
        refreshState();
        if (drawMatrix != null) {
            transform.preConcat(drawMatrix);
        }
    }

}
