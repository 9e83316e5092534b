/*
 * Holds a buffer, listeners and a store; the Deferred constructor fills all three and registers a
 * StoreReadyCallback, while the other constructor sets only listeners.
 */
package app.analytics;

import app.buffer.EventBuffer;

import app.common.TypedCallback;

import com.google.firebase.inject.Deferred;

import androidx.emoji2.text.k_2;

import java.util.ArrayList;

public final class SessionStore {
    public volatile Object buffer;
    public final Object listeners;
    public volatile Object store;

    public SessionStore(Deferred deferredValue) {
        EventBuffer eventBuffer = new EventBuffer();
        TypedCallback typedCallback = new TypedCallback(7);
        this.buffer = eventBuffer;
        this.listeners = new ArrayList();
        this.store = typedCallback;
        // Registered only after every field is assigned, so the callback is handed a fully
        // populated instance.
        StoreReadyCallback callback = new StoreReadyCallback(this);
        deferredValue.whenAvailable(callback);
    }

    public SessionStore(k_2 source) {
        this.listeners = source;
    }
}
