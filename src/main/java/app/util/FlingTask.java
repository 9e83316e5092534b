/*
 * A Runnable whose constructor decides its job: the TouchImageView constructor sets up a fling
 * step, the service constructor a foreground start. The fields are shared between the two. In the
 * fling case, scroller wraps the OverScroller and lastX/lastY hold the last scroll position. In
 * the service case, scroller holds the Notification, lastX the id and lastY the type. The fling
 * constructor starts the scroll, and run then reposts itself on each animation frame until the
 * scroller finishes.
 */
package app.util;

import app.ui2.ActivityResultHandler;

import android.app.Notification;
import android.content.Context;
import android.graphics.Matrix;
import android.os.Build;
import android.widget.OverScroller;

import androidx.work.impl.foreground.SystemForegroundService;

import com.employee.utils.TouchImageView;

// mode 0 runs a fling on a TouchImageView, mode 1 starts a foreground service
public final class FlingTask implements Runnable {
    public Object scroller;

    public final int mode;

    public final Object target;

    public int lastX;

    public int lastY;


    public FlingTask(TouchImageView view, int velocityX, int velocityY) {
        this.mode=0;
        this.target=view;
        TouchImageView.setState(  view,BounceAnimatorListener.FLING);
        Context context = view.context;
        // The OverScroller is kept in the target field of this holder, and run unwraps it the same
        // way.
        scroller = new ActivityResultHandler(21);
        ((ActivityResultHandler) scroller).target = new OverScroller(context);
        int startX, maxX, minX, startY, maxY, minY;
        view.matrix.getValues(view.matrixValues);
        startX = (int) view.matrixValues[Matrix.MTRANS_X];
        startY = (int) view.matrixValues[Matrix.MTRANS_Y];
        // An image wider than the view may move from its right edge meeting the view's right edge
        // to its left edge at 0. For a view 500 wide and an image 800 wide, that is minX -300 and
        // maxX 0. Otherwise min and max both equal startX, so the fling causes no horizontal
        // movement.
        if (  TouchImageView.getImageWidth(view) > view.viewWidth) {
            minX = view.viewWidth - (int) TouchImageView.getImageWidth(view);
            maxX = 0;
        } else {
            maxX = minX = startX;
        }

        if (  TouchImageView.getImageHeight(view) > view.viewHeight) {
            minY = view.viewHeight - (int) TouchImageView.getImageHeight(view);
            maxY = 0;
        } else {
            maxY = minY = startY;
        }
        ((OverScroller) ((ActivityResultHandler) scroller).target).fling(startX, startY, velocityX, velocityY, minX,
                maxX, minY, maxY);
        // Starting positions from which run measures each frame's step.
        lastX = startX;
        lastY = startY;
    }


    public FlingTask(SystemForegroundService service, int id, Notification notification,int type) {
        this.mode=1;
        target = service;
        this.lastX = id;
        this.scroller = notification;
        this.lastY = type;
    }

    @Override
    public void run() {

        Object owner = target;
        switch(this.mode){
            case 0:
            {

            TouchImageView view=(TouchImageView) owner;
            // Once the fling is finished, scroller is dropped and the task is not reposted, which
            // ends the loop.
            if (((OverScroller) ((ActivityResultHandler) scroller).target).isFinished()) {
                scroller = null;
            } else {
                OverScroller overScroller = (OverScroller) ((ActivityResultHandler) scroller).target;

                if (overScroller.computeScrollOffset()) {
                    int newX = overScroller.getCurrX();
                    int newY = overScroller.getCurrY();
                    // The matrix is moved by the step since the last frame, not set to an absolute
                    // position; for example, lastX 0 and currX -40 move it by -40.
                    int transX = newX - lastX;
                    int transY = newY - lastY;
                    lastX = newX;
                    lastY = newY;
                    view.matrix.postTranslate(transX, transY);
                    view.fixTranslation();
                    view.setImageMatrix(view.matrix);
                    view.postOnAnimation(this);
                }
            }
            }
                break;
            default:{
                SystemForegroundService service = (SystemForegroundService) owner;
                // API 29 added the startForeground overload that takes a service type; older
                // releases get the two-argument call, and the stored type goes unused.
                if (Build.VERSION.SDK_INT >= 29) {
                    Notification notification = (Notification) this.scroller;
                    int id = this.lastX;
                    int type = this.lastY;
                    service.startForeground(id, notification, type);
                } else {
                    Notification notification = (Notification) this.scroller;
                    int id = this.lastX;
                    service.startForeground(id, notification);
                }
            }

        }


    }

}
