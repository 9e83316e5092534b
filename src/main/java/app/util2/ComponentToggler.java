package app.util2;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.work.Logger;

/**
 * Utility class for {@link PackageManager}.
 */
public abstract class ComponentToggler {

    public static final String TAG = Logger.tagWithPrefix("PackageManagerHelper");

    /**
     * Changes the enabled/disabled setting of any app component.
     *
     * @param context        Application context.
     * @param componentClass Target component class.
     * @param enable         true to enable the component, false to disable it.
     */
    public static void setComponentEnabled(
            Context context, Class<?> componentClass, boolean enable) {
        try {
            PackageManager pm = context.getPackageManager();
            ComponentName name = new ComponentName(context, componentClass.getName());
            int newState = enable
                    ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
            // DONT_KILL_APP keeps the app process running after the component state changes.
            int flags = PackageManager.DONT_KILL_APP;
            pm.setComponentEnabledSetting(name, newState, flags);
            Logger.get().debug(TAG, componentClass.getName() + " " + (enable ? "enabled" : "disabled"));
        } catch (Exception ex) {
            Logger.get().debug(TAG, componentClass.getName() + " could not be " + (enable ? "enabled" : "disabled"), ex);
        }
    }
}
