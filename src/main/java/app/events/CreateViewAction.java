/*
 * Replays the host's onCreateView callback into a container, holding the inflater, parent and
 * saved state until run is called.
 */
package app.events;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import lifecycle.LifecycleHelper;

public final class CreateViewAction implements LifecycleAction {
	public final LifecycleHelper host;
	public final FrameLayout container;
	public final LayoutInflater inflater;
	public final Bundle savedState;
	public final ViewGroup parent;

	public CreateViewAction (LifecycleHelper host, FrameLayout container, LayoutInflater inflater, ViewGroup parent, Bundle savedState) {
		this.host = host;
		this.container = container;
		this.inflater = inflater;
		this.parent = parent;
		this.savedState = savedState;
	}

	@Override
	public final int getState () {
		// Numbered 2, after save state (1) and before start (4) among these actions.
		return 2;
	}

	@Override
	public final void run () {
		FrameLayout containerView = this.container;
		// Old views are cleared first, so a repeated run leaves exactly one created view.
		containerView.removeAllViews();
		containerView.addView(this.host.callbacks.onCreateView(inflater, parent, savedState));
	}
}
