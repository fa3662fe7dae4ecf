/*
 * Scales an image view's matrix with a pinch and keeps the total zoom in scale. Every touch goes
 * first to the ScaleGestureDetector, and onScale multiplies the image matrix about the focus
 * point. Only single-finger touches outside a pinch reach the superclass, which handles clicks.
 */
package com.zallerix.vi.views;

import android.content.Context;
import android.graphics.Matrix;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * A full-screen photo that pinch zooms (1x to 4x) around the fingers; taps still reach its click
 * listener.
 */
public class TouchImageView extends AppCompatImageView {
    private final Matrix matrix = new Matrix();
    private float scale = 1f;
    private final ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamp, then apply the ratio: a scale of 3.5 with a factor of 1.5 gives 5.25,
                // clamped to 4, so the matrix grows by 4 / 3.5.
                float next = Math.max(1f, Math.min(4f, scale * detector.getScaleFactor()));
                float factor = next / scale;
                scale = next;
                // The image matrix applies only in MATRIX scale type; each step post-scales the
                // current matrix, so the zoom accumulates.
                setScaleType(ScaleType.MATRIX);
                matrix.set(getImageMatrix());
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Consumes multi-finger and in-pinch events so they never fire a click.
        if (event.getPointerCount() > 1 || scaleDetector.isInProgress()) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
