/*
 * Android view model that holds a LiveData slot for a camera provider; the constructor only
 * null-checks the application.
 */
package app.data;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public final class AppViewModel extends AndroidViewModel {
    /**
     * Public and non-final, so code using the model assigns this LiveData itself before reading
     * it.
     */
    public androidx.lifecycle.MutableLiveData<androidx.camera.lifecycle.ProcessCameraProvider> cameraProvider;

    /**
     * This constructor leaves cameraProvider null.
     */
    public AppViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
    }
}
