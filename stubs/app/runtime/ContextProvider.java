// Stand-in for Google datatransport's Dagger provider of the application context (the app's
// renamed copy, app.runtime.ContextProvider).
package app.runtime;

import android.content.Context;

import javax.inject.Provider;

/**
 * Provides the application context it was made with.
 */
public final class ContextProvider implements Provider<Context> {

    public final Context context;

    public ContextProvider(Context context) {
        this.context = context;
    }

    @Override
    public final Context get() {
        return context;
    }
}
