package app.data;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public final class AppViewModel extends AndroidViewModel {
    public androidx.lifecycle.B_2 stateHandle;

    /**
     * This constructor leaves stateHandle null.
     */
    public AppViewModel(Application application) {
        super(application);
        Intrinsics.e(application, "application");
    }
}
