// Stand-in for CameraX (androidx.camera is not served here): a plain camera device for the host
// (Robolectric). Only what the app calls.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;

/**
 * Stand-in for PreviewView: a plain FrameLayout whose surface provider accepts the preview's
 * request; nothing is drawn.
 */
public class PreviewView extends FrameLayout {

    private SurfaceRequest lastRequest;

    public PreviewView(Context context) {
        super(context);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return new Preview.SurfaceProvider() {
            @Override
            public void onSurfaceRequested(SurfaceRequest request) {
                lastRequest = request;
            }
        };
    }
}
