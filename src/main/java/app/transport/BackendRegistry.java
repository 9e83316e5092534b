/*
 * Caches transport backends by name, building each on first request from a CCT factory found by
 * name plus the context and two clocks held in the config.
 */
package app.transport;

import app.ui2.PasswordResponse;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackend;

import java.util.HashMap;

public final class BackendRegistry {

    /**
     * Name-to-backend cache; entries are added only in getBackend.
     */
    public final HashMap backends;

    public final PasswordResponse backendFactory;
    public final ActionClickListener config;

    public BackendRegistry(Context context, ActionClickListener actionClickListener) {
        PasswordResponse passwordResponse = new PasswordResponse(context, 16);
        this.backends = new java.util.HashMap();
        this.backendFactory = passwordResponse;
        this.config = actionClickListener;
    }

    /**
     * Synchronized so concurrent first requests for one name build and store a single backend; a
     * name with no factory returns null and is not cached, so each later call looks it up again.
     */
    public final synchronized TransportBackend getBackend(String name) {
        if (this.backends.containsKey(name)) {
            return (TransportBackend) this.backends.get(name);
        }
        CctBackendFactory factory = this.backendFactory.findFactory(name);
        if (factory == null) {
            return null;
        }
        ActionClickListener actionClickListener = this.config;
        TransportBackend backend = factory.create(new FormDialog(actionClickListener.context, actionClickListener.wallClock, actionClickListener.monotonicClock, name));
        this.backends.put(name, backend);
        return backend;
    }
}
