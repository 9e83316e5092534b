// Stand-in for the activity lifecycle callbacks the Application registers (lifecycle.LifecycleCallbacks,
// an R8-merged class with a kind; its code is not in the sources). It observes and changes nothing.
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Activity lifecycle callbacks registered by MyApplication (kind 1): no action is taken here.
 */
public final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    public final Object owner;
    public final int kind;

    public LifecycleCallbacks(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}
