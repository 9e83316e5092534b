package app.events;

import lifecycle.LifecycleHelper;

/**
 * Kind 0 runs onStart and reports state 4. Any other kind runs onResume and reports state 5.
 */
public final class StateAction implements LifecycleAction {
	public final LifecycleHelper host;
	public final int kind;

	public StateAction (LifecycleHelper host, int kind) {
		this.kind = kind;
		this.host = host;
	}

	@Override
	public final int getState () {
		int kind = this.kind;
		switch (kind) {
			default:
				return 5;
			case 0:
				return 4;
		}
	}

	@Override
	public final void run () {
		int kind = this.kind;
		switch (kind) {
			case 0:
				this.host.callbacks.onStart();
				return;
			default:
				this.host.callbacks.onResume();
				return;
		}
	}
}
