/*
 * Stores an activity and two bundles so that the host's onInflate callback can be invoked later,
 * when run is called.
 */
package app.events;

import android.app.Activity;
import android.os.Bundle;

import lifecycle.LifecycleHelper;

public final class InflateAction implements LifecycleAction {
	public final Bundle inflateBundle;
	public final Bundle savedBundle;
	public final LifecycleHelper host;
	public final Activity activity;

	public InflateAction (LifecycleHelper host, Activity activity, Bundle inflateBundle, Bundle savedBundle) {
		this.host = host;
		this.activity = activity;
		this.inflateBundle = inflateBundle;
		this.savedBundle = savedBundle;
	}

	@Override
	public final int getState () {
		// Lowest number among these actions; save state is 1 and create view is 2.
		return 0;
	}

	@Override
	public final void run () {
		this.host.callbacks.onInflate(this.activity, inflateBundle, savedBundle);
	}
}
