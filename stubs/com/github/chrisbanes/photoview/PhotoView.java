// Stand-in for PhotoView (com.github.chrisbanes:PhotoView, not served): an ImageView that fits its
// image and zooms it between the minimum and maximum scale, by code or by a pinch.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private float scale = 1f;
    private float focusX, focusY;
    private OnScaleChangedListener listener;
    private final ScaleGestureDetector detector;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float factor = Math.max(getMinimumScale(), Math.min(getMaximumScale(), scale * d.getScaleFactor())) / scale;
                zoom(scale * factor, d.getFocusX(), d.getFocusY());
                if (listener != null) listener.onScaleChange(factor, d.getFocusX(), d.getFocusY());
                return true;
            }
        });
    }

    public float getMinimumScale() {
        return 1f;
    }

    public float getMaximumScale() {
        return 3f;
    }

    public float getScale() {
        return scale;
    }

    /** Zooms about the centre; animate is not supported and the scale is set at once. */
    public void setScale(float scale, boolean animate) {
        zoom(scale, getWidth() / 2f, getHeight() / 2f);
    }

    public void setOnScaleChangeListener(OnScaleChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Touches reach only the pinch detector, so there is no drag to pan, no fling and no
     * double-tap zoom, unlike PhotoView, which pans a zoomed image and zooms on a double tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        zoom(scale, w / 2f, h / 2f);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        scale = 1f;
        zoom(1f, getWidth() / 2f, getHeight() / 2f);
    }

    private void zoom(float newScale, float x, float y) {
        scale = Math.max(getMinimumScale(), Math.min(getMaximumScale(), newScale));
        focusX = x;
        focusY = y;
        Drawable d = getDrawable();
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) return;
        float fit = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
        Matrix m = new Matrix();
        m.setScale(fit, fit);
        m.postTranslate((getWidth() - d.getIntrinsicWidth() * fit) / 2f, (getHeight() - d.getIntrinsicHeight() * fit) / 2f);
        m.postScale(scale, scale, focusX, focusY);
        setImageMatrix(m);
    }
}
