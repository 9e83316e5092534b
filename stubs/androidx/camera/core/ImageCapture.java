// Stand-in for CameraX (androidx.camera is not served here): a plain camera device for the host
// (Robolectric). Only what the app calls.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

/**
 * Stand-in for ImageCapture: takePicture writes the stand-in camera's picture as a JPEG (through
 * Bitmap.compress) into the file asked for, then calls the callback on the given executor.
 */
public final class ImageCapture extends UseCase {

    public static final int CAPTURE_MODE_MAXIMIZE_QUALITY = 0;
    public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;
    public static final int FLASH_MODE_AUTO = 0;
    public static final int FLASH_MODE_ON = 1;
    public static final int FLASH_MODE_OFF = 2;
    public static final int ERROR_UNKNOWN = 0;
    public static final int ERROR_FILE_IO = 1;
    public static final int ERROR_CAPTURE_FAILED = 2;
    public static final int ERROR_CAMERA_CLOSED = 3;

    private int flashMode;
    private final int jpegQuality;

    ImageCapture(int targetRotation, int flashMode, int jpegQuality) {
        super(targetRotation);
        this.flashMode = flashMode;
        this.jpegQuality = jpegQuality;
    }

    public final int getFlashMode() {
        return flashMode;
    }

    public final void setFlashMode(int flashMode) {
        this.flashMode = flashMode;
    }

    public final int getTargetRotation() {
        return targetRotation;
    }

    public final void setTargetRotation(int rotation) {
        this.targetRotation = rotation;
    }

    /** Takes a picture into the output of the options. */
    public final void takePicture(final OutputFileOptions options, Executor executor, final OnImageSavedCallback callback) {
        ImageCaptureException failure = null;
        if (!bound) {
            failure = new ImageCaptureException(ERROR_CAMERA_CLOSED, "Not bound to a valid Camera [ImageCapture]", null);
        } else {
            // Flash mode and target rotation leave the saved JPEG unchanged here, unlike CameraX,
            // which fires the flash as set and writes the rotation into the picture's EXIF data.
            Bitmap picture = StandInCamera.picture();
            try {
                OutputStream out = options.file != null ? new FileOutputStream(options.file) : options.outputStream;
                try {
                    if (!picture.compress(Bitmap.CompressFormat.JPEG, jpegQuality, out)) {
                        failure = new ImageCaptureException(ERROR_FILE_IO, "Failed to encode the picture", null);
                    }
                    out.flush();
                } finally {
                    if (options.file != null) {
                        out.close();
                    }
                }
            } catch (IOException e) {
                failure = new ImageCaptureException(ERROR_FILE_IO, "Failed to write the picture: " + e.getMessage(), e);
            }
        }
        final ImageCaptureException error = failure;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    callback.onError(error);
                } else {
                    callback.onImageSaved(new OutputFileResults(options.file != null ? Uri.fromFile(options.file) : null));
                }
            }
        });
    }

    /** Takes a picture into memory. */
    public final void takePicture(Executor executor, final OnImageCapturedCallback callback) {
        final boolean ok = bound;
        // The in-memory frame reports format 35 and holds a Bitmap, unlike CameraX, whose
        // in-memory captures are JPEG images.
        final ImageProxy image = StandInCamera.frame(StandInCamera.picture(), targetRotation * 90);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callback.onCaptureSuccess(image);
                } else {
                    callback.onError(new ImageCaptureException(ERROR_CAMERA_CLOSED, "Not bound to a valid Camera [ImageCapture]", null));
                }
            }
        });
    }

    /** Where a picture goes. */
    public static final class OutputFileOptions {
        final File file;
        final OutputStream outputStream;

        OutputFileOptions(File file, OutputStream outputStream) {
            this.file = file;
            this.outputStream = outputStream;
        }

        /** Builds output options. */
        public static final class Builder {
            private final File file;
            private final OutputStream outputStream;

            public Builder(File file) {
                this.file = file;
                this.outputStream = null;
            }

            public Builder(OutputStream outputStream) {
                this.file = null;
                this.outputStream = outputStream;
            }

            public final OutputFileOptions build() {
                return new OutputFileOptions(file, outputStream);
            }
        }
    }

    /** What was saved. */
    public static final class OutputFileResults {
        private final Uri savedUri;

        public OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public final Uri getSavedUri() {
            return savedUri;
        }
    }

    /** Told when a picture was saved or failed. */
    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    /** Told when a picture was taken into memory or failed. */
    public abstract static class OnImageCapturedCallback {
        public void onCaptureSuccess(ImageProxy image) {
            image.close();
        }

        public void onError(ImageCaptureException exception) {
        }
    }

    /** Builds an image capture. */
    public static final class Builder {
        private int targetRotation;
        private int flashMode = FLASH_MODE_OFF;
        private int jpegQuality = 95;

        /**
         * The capture mode is dropped here, unlike CameraX, where it changes how pictures are
         * taken; this stub always encodes at jpegQuality.
         */
        public final Builder setCaptureMode(int captureMode) {
            return this;
        }

        public final Builder setTargetRotation(int rotation) {
            this.targetRotation = rotation;
            return this;
        }

        public final Builder setFlashMode(int flashMode) {
            this.flashMode = flashMode;
            return this;
        }

        public final Builder setJpegQuality(int jpegQuality) {
            this.jpegQuality = jpegQuality;
            return this;
        }

        public final Builder setTargetAspectRatio(int aspectRatio) {
            return this;
        }

        public final ImageCapture build() {
            return new ImageCapture(targetRotation, flashMode, jpegQuality);
        }
    }
}
