// Stand-in for CameraX (androidx.camera is not served here): a plain camera device for the host
// (Robolectric). Only what the app calls.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.Image;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in camera device (not a CameraX class). It produces the pictures ImageCapture takes
 * and the frames ImageAnalysis hands to its analyzer. A test may set the picture with
 * setPicture(bitmap) and push frames with sendFrame(bitmap); every bound analysis also gets one
 * frame when it is bound.
 */
public final class StandInCamera {

    public static final int WIDTH = 640;
    public static final int HEIGHT = 480;

    private static Bitmap picture;
    private static final List<ImageAnalysis> boundAnalyses = new ArrayList<>();

    private StandInCamera() {
    }

    /** Sets what the camera sees; null goes back to the default plain grey picture. */
    public static synchronized void setPicture(Bitmap bitmap) {
        picture = bitmap;
    }

    /** What the camera sees now. */
    public static synchronized Bitmap picture() {
        if (picture == null) {
            Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.GRAY);
            return bitmap;
        }
        return picture;
    }

    /** Hands one frame to the analyzer of every bound ImageAnalysis. */
    public static void sendFrame(Bitmap bitmap) {
        List<ImageAnalysis> analyses;
        synchronized (StandInCamera.class) {
            analyses = new ArrayList<>(boundAnalyses);
        }
        for (ImageAnalysis analysis : analyses) {
            analysis.deliver(bitmap);
        }
    }

    static synchronized void bind(UseCase useCase) {
        if (useCase instanceof ImageAnalysis && !boundAnalyses.contains(useCase)) {
            boundAnalyses.add((ImageAnalysis) useCase);
        }
    }

    static synchronized void unbind(UseCase useCase) {
        boundAnalyses.remove(useCase);
    }

    /** A frame over a bitmap. */
    static ImageProxy frame(final Bitmap bitmap, final int rotation) {
        final long timestamp = System.nanoTime();
        return new ImageProxy() {
            @Override
            public int getWidth() {
                return bitmap.getWidth();
            }

            @Override
            public int getHeight() {
                return bitmap.getHeight();
            }

            @Override
            public int getFormat() {
                // ImageFormat.YUV_420_888
                return 35;
            }

            @Override
            public ImageInfo getImageInfo() {
                return new ImageInfo() {
                    @Override
                    public int getRotationDegrees() {
                        return rotation;
                    }

                    @Override
                    public long getTimestamp() {
                        return timestamp;
                    }
                };
            }

            @Override
            public Image getImage() {
                return null;
            }

            @Override
            public Bitmap toBitmap() {
                return bitmap;
            }

            @Override
            public void close() {
            }
        };
    }
}
