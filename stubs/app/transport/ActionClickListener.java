// Stand-in for Google datatransport's CreationContextFactory (the app's renamed copy,
// app.transport.ActionClickListener; the real one is package-private in transport-runtime).
package app.transport;

import android.content.Context;

import com.google.android.datatransport.runtime.time.Clock;

/**
 * Holds what every backend's CreationContext is made of: the application context and two clocks.
 */
public final class ActionClickListener {

    public final Context context;
    public final Clock wallClock;
    public final Clock monotonicClock;

    public ActionClickListener(Context context, Clock wallClock, Clock monotonicClock) {
        this.context = context;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
    }

    /** A CreationContext for the named backend (CreationContextFactory.create). */
    public final FormDialog create(String backendName) {
        return new FormDialog(context, wallClock, monotonicClock, backendName);
    }
}
