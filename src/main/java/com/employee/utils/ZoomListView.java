package com.employee.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ListView;

/**
 * ListView whose content can be zoomed with two fingers (between 1x and 3x) and, once zoomed,
 * moved sideways and up and down with one finger. The ledger and PDF page lists use it.
 */
public class ZoomListView extends ListView {
    public static final float MIN_ZOOM = 1.0f;
    public static final float MAX_ZOOM = 3.0f;

    public final ScaleGestureDetector scaleDetector;
    public float scaleFactor = MIN_ZOOM;
    /** Content offset in pixels; always between the zoomed overflow and 0. */
    public float posX;
    public float posY;
    public float lastTouchX;
    public float lastTouchY;
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;

    public ZoomListView(Context context) {
        this(context, null);
    }

    public ZoomListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public ZoomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaleFactor = Math.max(MIN_ZOOM, Math.min(scaleFactor * detector.getScaleFactor(), MAX_ZOOM));
                clampOffset();
                invalidate();
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        super.onTouchEvent(ev);
        scaleDetector.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = ev.getX();
                lastTouchY = ev.getY();
                activePointerId = ev.getPointerId(0);
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(activePointerId);
                if (index < 0) {
                    break;
                }
                float x = ev.getX(index);
                float y = ev.getY(index);
                // A one-finger move pans the zoomed content; during a pinch only the scale changes.
                if (!scaleDetector.isInProgress() && scaleFactor > MIN_ZOOM) {
                    posX += x - lastTouchX;
                    posY += y - lastTouchY;
                    clampOffset();
                    invalidate();
                }
                lastTouchX = x;
                lastTouchY = y;
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                int pointerIndex = ev.getActionIndex();
                // When the tracked finger lifts, the other finger takes over the pan.
                if (ev.getPointerId(pointerIndex) == activePointerId) {
                    int newIndex = pointerIndex == 0 ? 1 : 0;
                    lastTouchX = ev.getX(newIndex);
                    lastTouchY = ev.getY(newIndex);
                    activePointerId = ev.getPointerId(newIndex);
                }
                break;
            }
            default:
                break;
        }
        return true;
    }

    /** Keeps the zoomed content covering the view, so no empty border can be dragged in. */
    public final void clampOffset() {
        float maxX = getWidth() * scaleFactor - getWidth();
        float maxY = getHeight() * scaleFactor - getHeight();
        posX = Math.max(-maxX, Math.min(posX, 0f));
        posY = Math.max(-maxY, Math.min(posY, 0f));
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(posX, posY);
        canvas.scale(scaleFactor, scaleFactor);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
