/*
 * A LocationCallback that ignores every result in every mode. LocationTimerTask passes one to
 * removeLocationUpdates when it holds no callback of its own.
 */
package app.location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

public final class NoOpLocationCallback extends LocationCallback {
	public final int mode;

	public NoOpLocationCallback(int i) {
		super();
		this.mode = i;
	}

	private final void skipResult(LocationResult locationResult) {
	}

	private final void dropResult(LocationResult locationResult) {
	}

	@Override
	public final void onLocationResult(LocationResult locationResult) {
		int i = this.mode;
	}
}
