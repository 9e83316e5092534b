// Stand-in for CameraX (androidx.camera is not served here): a plain camera device for the host
// (Robolectric). Only what the app calls.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.StandInBinding;
import androidx.camera.core.UseCase;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for ProcessCameraProvider: one provider per process that binds use cases to the
 * stand-in camera (both lenses are there).
 */
public final class ProcessCameraProvider {

    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final Set<UseCase> bound = new LinkedHashSet<>();

    private ProcessCameraProvider() {
    }

    /** A future already holding the provider (a futures.ResultFuture, as the app's code reads it). */
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        // The app's merged code reads this future as futures.ResultFuture.
        futures.ResultFuture<ProcessCameraProvider> future = new futures.ResultFuture<>();
        future.set(INSTANCE);
        return future;
    }

    /**
     * The lifecycle owner and selector are ignored and use cases are bound at once, unlike
     * CameraX, which runs them only while the owner is started and opens the chosen lens.
     */
    public final Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
        for (UseCase useCase : useCases) {
            synchronized (this) {
                bound.add(useCase);
            }
            StandInBinding.bind(useCase);
        }
        return CAMERA;
    }

    public final void unbind(UseCase... useCases) {
        for (UseCase useCase : useCases) {
            synchronized (this) {
                bound.remove(useCase);
            }
            StandInBinding.unbind(useCase);
        }
    }

    public final void unbindAll() {
        UseCase[] all;
        synchronized (this) {
            all = bound.toArray(new UseCase[0]);
        }
        unbind(all);
    }

    public final synchronized boolean isBound(UseCase useCase) {
        return bound.contains(useCase);
    }

    /**
     * Always true here; CameraX checks that a matching camera exists.
     */
    public final boolean hasCamera(CameraSelector cameraSelector) {
        return true;
    }

    private static ListenableFuture<Void> done() {
        ResolvableFuture<Void> future = ResolvableFuture.create();
        future.set(null);
        return future;
    }

    private static final Camera CAMERA = new Camera() {
        @Override
        public CameraControl getCameraControl() {
            return new CameraControl() {
                @Override
                public ListenableFuture<Void> enableTorch(boolean torch) {
                    return done();
                }

                @Override
                public ListenableFuture<Void> setZoomRatio(float ratio) {
                    return done();
                }

                @Override
                public ListenableFuture<Void> setLinearZoom(float linearZoom) {
                    return done();
                }
            };
        }

        @Override
        public CameraInfo getCameraInfo() {
            return new CameraInfo() {
                @Override
                public boolean hasFlashUnit() {
                    return false;
                }

                @Override
                public int getSensorRotationDegrees() {
                    return 90;
                }
            };
        }
    };
}
