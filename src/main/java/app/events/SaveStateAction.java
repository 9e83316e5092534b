/*
 * Defers a call to the host's onSaveInstanceState with the bundle captured at construction, and
 * reports state 1 when asked.
 */
package app.events;

import android.os.Bundle;

import lifecycle.LifecycleHelper;

public final class SaveStateAction implements LifecycleAction {
	public final LifecycleHelper host;
	public final Bundle savedState;

	public SaveStateAction (LifecycleHelper host, Bundle savedState) {
		this.host = host;
		this.savedState = savedState;
	}

	@Override
	public final int getState () {
		return 1;
	}

	@Override
	public final void run () {
		this.host.callbacks.onSaveInstanceState(savedState);
	}
}
