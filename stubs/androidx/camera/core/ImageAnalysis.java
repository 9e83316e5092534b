// Stand-in for CameraX (androidx.camera is not served here): a plain camera device for the host
// (Robolectric). Only what the app calls.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.util.Size;

import java.util.concurrent.Executor;

/**
 * Stand-in for ImageAnalysis: hands frames of the stand-in camera to the analyzer on its executor.
 */
public final class ImageAnalysis extends UseCase {

    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;
    public static final int STRATEGY_BLOCK_PRODUCER = 1;
    public static final int OUTPUT_IMAGE_FORMAT_YUV_420_888 = 1;
    public static final int OUTPUT_IMAGE_FORMAT_RGBA_8888 = 2;

    /** Receives each frame; it must close the frame when done. */
    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    private Executor executor;
    private Analyzer analyzer;

    ImageAnalysis(int targetRotation) {
        super(targetRotation);
    }

    public final synchronized void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
        if (bound) {
            onBound();
        }
    }

    public final synchronized void clearAnalyzer() {
        this.executor = null;
        this.analyzer = null;
    }

    public final int getTargetRotation() {
        return targetRotation;
    }

    public final void setTargetRotation(int rotation) {
        this.targetRotation = rotation;
    }

    @Override
    void onBound() {
        deliver(StandInCamera.picture());
    }

    final void deliver(Bitmap bitmap) {
        final Executor exec;
        final Analyzer target;
        synchronized (this) {
            exec = executor;
            target = analyzer;
        }
        if (exec == null || target == null) {
            return;
        }
        final ImageProxy frame = StandInCamera.frame(bitmap, targetRotation * 90);
        exec.execute(new Runnable() {
            @Override
            public void run() {
                target.analyze(frame);
            }
        });
    }

    /** Builds an image analysis. */
    public static final class Builder {
        private int targetRotation;

        public final Builder setTargetRotation(int rotation) {
            this.targetRotation = rotation;
            return this;
        }

        public final Builder setBackpressureStrategy(int strategy) {
            return this;
        }

        public final Builder setTargetResolution(Size resolution) {
            return this;
        }

        public final Builder setOutputImageFormat(int format) {
            return this;
        }

        public final ImageAnalysis build() {
            return new ImageAnalysis(targetRotation);
        }
    }
}
