// Stand-in for Google datatransport's AutoValue_CreationContext (the app's renamed copy,
// app.transport.FormDialog; the real one is package-private in transport-runtime).
package app.transport;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.CreationContext;
import com.google.android.datatransport.runtime.time.Clock;

/**
 * The CreationContext handed to a backend factory.
 */
public final class FormDialog extends CreationContext {

    public final Context context;
    public final Clock wallClock;
    public final Clock monotonicClock;
    public final String backendName;

    public FormDialog(Context context, Clock wallClock, Clock monotonicClock, String backendName) {
        // Any null argument gets the same message here, whereas AutoValue's generated class names
        // the null property and also generates value-based equals and hashCode.
        if (context == null || wallClock == null || monotonicClock == null || backendName == null) {
            throw new NullPointerException("Null creation context value");
        }
        this.context = context;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.backendName = backendName;
    }

    @Override
    public final Context getApplicationContext() {
        return context;
    }

    @Override
    public final Clock getWallClock() {
        return wallClock;
    }

    @Override
    public final Clock getMonotonicClock() {
        return monotonicClock;
    }

    @Override
    public final String getBackendName() {
        return backendName;
    }
}
