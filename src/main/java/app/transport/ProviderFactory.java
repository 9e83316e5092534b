/*
 * Supplies transport-runtime objects for dependency injection, with kind choosing both the three
 * providers kept and what get builds. Kind 0 keeps the context provider with event and uptime
 * clock providers, and get returns a new ActionClickListener from them; kind 1 keeps the context
 * provider with database-name and schema-version providers, and get returns a new
 * CountryTaxLoader.
 */
package app.transport;

import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_DbNameFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_SchemaVersionFactory;
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory;

import javax.inject.Provider;

import app.runtime.ContextProvider;

import app.storage.CountryTaxLoader;

import com.google.android.datatransport.runtime.time.Clock;

import android.content.Context;

public final class ProviderFactory implements Provider {
    /**
     * Read by position in get, so the order set in each constructor branch must match what get
     * casts them to for the same kind.
     */
    public final Provider first;
    public final Provider second;
    public final Provider third;
    public final int kind;

    public ProviderFactory(ContextProvider contextProvider, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                EventStoreModule_DbNameFactory nameProvider = EventStoreModule_DbNameFactory.create();
                EventStoreModule_SchemaVersionFactory versionProvider = EventStoreModule_SchemaVersionFactory.create();
                this.first = contextProvider;
                this.second = nameProvider;
                this.third = versionProvider;
                break;
            default:
                TimeModule_EventClockFactory wallClockProvider = TimeModule_EventClockFactory.create();
                TimeModule_UptimeClockFactory monotonicClockProvider = TimeModule_UptimeClockFactory.create();
                this.first = contextProvider;
                this.second = wallClockProvider;
                this.third = monotonicClockProvider;
                break;
        }
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // The providers are queried on every call, so each get yields a fresh object;
                // nothing is cached here.
                return new ActionClickListener((Context) this.first.get(), (Clock) this.second.get(), (Clock) this.third.get());
            default: {
                Context context = (Context) this.first.get();
                String name = (String) this.second.get();
                // The schema-version provider must yield a non-null Integer, since it is unboxed
                // to int here.
                int version = (Integer) this.third.get();
                return new CountryTaxLoader(version, context, name);
            }
        }
    }
}
