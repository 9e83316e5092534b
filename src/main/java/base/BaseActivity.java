package base;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the app's screens: an AppCompatActivity with the short names the screens use for
 * registering result launchers and for the fragment manager.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Registers a launcher for contract whose result goes to callback (registerForActivityResult).
     */
    public final <I, O> ActivityResultLauncher<I> registerForResult(ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        return registerForActivityResult(contract, callback);
    }

    /**
     * Same as {@link #registerForResult}.
     */
    public final <I, O> ActivityResultLauncher<I> registerLauncher(ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        return registerForActivityResult(contract, callback);
    }

    /**
     * Same as {@link #registerForResult}.
     */
    public final <I, O> ActivityResultLauncher<I> p(ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        return registerForActivityResult(contract, callback);
    }

    /**
     * The support fragment manager, for dialogs and pagers.
     */
    public final FragmentManager v() {
        return getSupportFragmentManager();
    }
}
