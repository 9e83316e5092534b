/*
 * Animates a TouchImageView zoom over 500 ms. Each frame sets the scale for the eased time and
 * shifts the image so the touched point slides from where it was towards the view centre. The
 * constructor marks the view as zooming and records the start scale, the focus in image
 * coordinates, and the focus's start and end positions in view coordinates. run reposts itself
 * each frame until the time is used up, then sets the state back to NONE.
 */
package app.util;

import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.employee.utils.TouchImageView;

public final class ZoomAnimation implements Runnable {
    public final TouchImageView view;
    public final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
    public final long startTime;
    public final float focusX;
    public final float focusY;
    public final boolean stretch;


    public final PointF endPoint;
    public final PointF startPoint;

    public final float startScale;
    public final float targetScale;

    public ZoomAnimation( TouchImageView view, float scale, float focusX, float focusY, boolean stretch) {
        this.view = view;
        TouchImageView.setState(view,BounceAnimatorListener.ANIMATE_ZOOM);
        startTime = System.currentTimeMillis();
        this.startScale = view.currentScale;
        this.targetScale = scale;
        this.stretch = stretch;
        // The focus is held in image coordinates so that it names the same image point while the
        // scale changes.
        PointF pCurrent = view.viewToImagePoint(focusX, focusY, false);
        this.focusX = pCurrent.x;
        this.focusY = pCurrent.y;
        this.startPoint = TouchImageView.imageToViewPoint(view,this.focusX, this.focusY);
        this.endPoint = new PointF(view.viewWidth/2, view.viewHeight/2);
    }

    @Override
    public void run() {
        float t = interpolate();
        // scaleImage gets the ratio of the wanted scale to the current one. For example, start 1,
        // target 3 and t 0.5 want a scale of 2, and with currentScale 1.5 the ratio is about 1.33.
        double deltaScale = (double) (this.startScale + (t * (this.targetScale - this.startScale))) / this.view.currentScale;
        this.view.scaleImage(deltaScale, this.focusX, this.focusY, this.stretch);

        // move the focus point towards the view centre
        float focusX0 = this.startPoint.x + (t * (this.endPoint.x - this.startPoint.x));
        float focusY0 = this.startPoint.y + (t * (this.endPoint.y - this.startPoint.y));
        // The shift is the gap between where the focus now sits in view coordinates and where it
        // should be at t; it is 40 to the left if the focus sits at 240 and should be at 200.
        PointF pTouch = TouchImageView.imageToViewPoint(this.view,this.focusX, this.focusY);
        this.view.matrix.postTranslate(focusX0 - pTouch.x, focusY0 - pTouch.y);
        this.view.fixScaleTranslation();
        this.view.setImageMatrix(this.view.matrix);

        // Once elapsed is capped at 1, the eased value reaches 1, which ends the loop.
        if (t < 1f) {
            this.view.postOnAnimation(this);

        } else {
            TouchImageView.setState(this.view,BounceAnimatorListener.NONE);
        }
    }

    private float interpolate() {
        long currTime = System.currentTimeMillis();
        // Fraction of the 500 ms duration, capped at 1; for example, 250 ms gives 0.5, which the
        // accelerate-decelerate curve also maps to 0.5.
        float elapsed = (float) (currTime - this.startTime) / 500.0F;
        elapsed = Math.min(1f, elapsed);
        return this.interpolator.getInterpolation(elapsed);
    }
}
