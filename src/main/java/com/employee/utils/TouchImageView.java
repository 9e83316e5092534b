package com.employee.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import app.util.BounceAnimatorListener;
import app.util.FlingTask;
import app.util.ZoomAnimation;

/**
 * ImageView for the full-screen photo pager: the picture is fitted into the view, zoomed with two
 * fingers (1x to 3x, springing back when pinched past either end), dragged with one finger, zoomed
 * in or out by a double tap (ZoomAnimation) and flung (FlingTask). All moves go through
 * {@link #matrix}; the image never leaves an empty border on a side it covers.
 */
public class TouchImageView extends AppCompatImageView {
    public Context context;
    /** Image matrix applied to the drawable; matrixValues is the scratch copy it is read into. */
    public Matrix matrix;
    public float[] matrixValues = new float[9];
    /** What the touch is doing now; FlingTask and ZoomAnimation set it too. */
    public BounceAnimatorListener state = BounceAnimatorListener.NONE;
    /** Zoom relative to the fitted image: 1 is the picture fitted into the view. */
    public float currentScale = 1f;
    public float minScale = 1f;
    public float maxScale = 3f;
    /** A pinch may overshoot the limits by these bounds before it springs back. */
    public float superMinScale = 0.75f;
    public float superMaxScale = 3.75f;
    public int viewWidth;
    public int viewHeight;
    /** Size of the picture fitted into the view, at currentScale 1. */
    public float matchViewWidth;
    public float matchViewHeight;
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;
    public FlingTask fling;
    public final PointF lastTouch = new PointF();

    public TouchImageView(Context context) {
        super(context);
        setup(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context);
    }

    public final void setup(Context context) {
        this.context = context;
        setClickable(true);
        matrix = new Matrix();
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                state = BounceAnimatorListener.ZOOM;
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaleImage(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY(), true);
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                state = BounceAnimatorListener.NONE;
                // A pinch past either limit springs back to that limit around the view centre.
                float target = Math.max(minScale, Math.min(currentScale, maxScale));
                if (target != currentScale) {
                    postOnAnimation(new ZoomAnimation(TouchImageView.this, target, viewWidth / 2f, viewHeight / 2f, true));
                }
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (state != BounceAnimatorListener.NONE) {
                    return false;
                }
                float target = currentScale == minScale ? maxScale : minScale;
                postOnAnimation(new ZoomAnimation(TouchImageView.this, target, e.getX(), e.getY(), false));
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (fling != null) {
                    removeCallbacks(fling);
                }
                fling = new FlingTask(TouchImageView.this, (int) velocityX, (int) velocityY);
                postOnAnimation(fling);
                return true;
            }
        });
    }

    public static void setState(TouchImageView view, BounceAnimatorListener state) {
        view.state = state;
    }

    public static float getImageWidth(TouchImageView view) {
        return view.matchViewWidth * view.currentScale;
    }

    public static float getImageHeight(TouchImageView view) {
        return view.matchViewHeight * view.currentScale;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The ImageView constructor may set a drawable before setup has made the matrix.
        if (matrix != null) {
            fitImageToView();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        fitImageToView();
    }

    /** Fits the whole picture into the view, centred, and resets the zoom to 1. */
    public final void fitImageToView() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        float drawableWidth = drawable.getIntrinsicWidth();
        float drawableHeight = drawable.getIntrinsicHeight();
        float scale = Math.min(viewWidth / drawableWidth, viewHeight / drawableHeight);
        matchViewWidth = drawableWidth * scale;
        matchViewHeight = drawableHeight * scale;
        currentScale = 1f;
        matrix.setScale(scale, scale);
        matrix.postTranslate((viewWidth - matchViewWidth) / 2f, (viewHeight - matchViewHeight) / 2f);
        setImageMatrix(matrix);
    }

    /**
     * Multiplies the zoom by deltaScale around the focus point, keeping it within the limits
     * (the overshoot bounds when stretch is true).
     */
    public final void scaleImage(double deltaScale, float focusX, float focusY, boolean stretch) {
        float lower = stretch ? superMinScale : minScale;
        float upper = stretch ? superMaxScale : maxScale;
        float origScale = currentScale;
        currentScale *= (float) deltaScale;
        if (currentScale > upper) {
            currentScale = upper;
            deltaScale = upper / origScale;
        } else if (currentScale < lower) {
            currentScale = lower;
            deltaScale = lower / origScale;
        }
        matrix.postScale((float) deltaScale, (float) deltaScale, focusX, focusY);
        fixScaleTranslation();
    }

    /** Moves the image back so that it leaves no empty border on a side it covers. */
    public final void fixTranslation() {
        matrix.getValues(matrixValues);
        float fixX = fixOffset(matrixValues[Matrix.MTRANS_X], viewWidth, getImageWidth(this));
        float fixY = fixOffset(matrixValues[Matrix.MTRANS_Y], viewHeight, getImageHeight(this));
        if (fixX != 0 || fixY != 0) {
            matrix.postTranslate(fixX, fixY);
        }
    }

    /** As fixTranslation, and centres the image along a side where it is smaller than the view. */
    public final void fixScaleTranslation() {
        fixTranslation();
        matrix.getValues(matrixValues);
        if (getImageWidth(this) < viewWidth) {
            matrixValues[Matrix.MTRANS_X] = (viewWidth - getImageWidth(this)) / 2f;
        }
        if (getImageHeight(this) < viewHeight) {
            matrixValues[Matrix.MTRANS_Y] = (viewHeight - getImageHeight(this)) / 2f;
        }
        matrix.setValues(matrixValues);
    }

    /** The shift that brings offset trans back into the range the content may take. */
    public static float fixOffset(float trans, float viewSize, float contentSize) {
        float min;
        float max;
        if (contentSize <= viewSize) {
            min = 0;
            max = viewSize - contentSize;
        } else {
            min = viewSize - contentSize;
            max = 0;
        }
        if (trans < min) {
            return min - trans;
        }
        if (trans > max) {
            return max - trans;
        }
        return 0;
    }

    /** A point of the view in the coordinates of the drawable, optionally clipped to its bounds. */
    public final PointF viewToImagePoint(float x, float y, boolean clip) {
        matrix.getValues(matrixValues);
        float origWidth = getDrawable().getIntrinsicWidth();
        float origHeight = getDrawable().getIntrinsicHeight();
        float imageX = (x - matrixValues[Matrix.MTRANS_X]) * origWidth / getImageWidth(this);
        float imageY = (y - matrixValues[Matrix.MTRANS_Y]) * origHeight / getImageHeight(this);
        if (clip) {
            imageX = Math.min(Math.max(imageX, 0), origWidth);
            imageY = Math.min(Math.max(imageY, 0), origHeight);
        }
        return new PointF(imageX, imageY);
    }

    /** A point of the drawable in the coordinates of the view. */
    public static PointF imageToViewPoint(TouchImageView view, float imageX, float imageY) {
        view.matrix.getValues(view.matrixValues);
        float origWidth = view.getDrawable().getIntrinsicWidth();
        float origHeight = view.getDrawable().getIntrinsicHeight();
        float x = view.matrixValues[Matrix.MTRANS_X] + getImageWidth(view) * (imageX / origWidth);
        float y = view.matrixValues[Matrix.MTRANS_Y] + getImageHeight(view) * (imageY / origHeight);
        return new PointF(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a drawable there is nothing to move.
        if (getDrawable() == null || matchViewWidth == 0) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        PointF current = new PointF(event.getX(), event.getY());
        if (state == BounceAnimatorListener.NONE || state == BounceAnimatorListener.DRAG
                || state == BounceAnimatorListener.FLING) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouch.set(current);
                    // A touch stops a running fling.
                    if (fling != null) {
                        removeCallbacks(fling);
                    }
                    state = BounceAnimatorListener.DRAG;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (state == BounceAnimatorListener.DRAG) {
                        // Along a side the image does not overflow, it does not move.
                        float deltaX = getImageWidth(this) <= viewWidth ? 0 : current.x - lastTouch.x;
                        float deltaY = getImageHeight(this) <= viewHeight ? 0 : current.y - lastTouch.y;
                        matrix.postTranslate(deltaX, deltaY);
                        fixTranslation();
                        lastTouch.set(current);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    state = BounceAnimatorListener.NONE;
                    break;
                default:
                    break;
            }
        }
        setImageMatrix(matrix);
        return true;
    }
}
