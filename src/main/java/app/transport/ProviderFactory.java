package app.transport;

import app.common.BounceAnimatorListener;
import app.common.FieldPickerListener;
import app.common.ProductSelectListener;
import app.util.StringUtils;

import app.inject.ValueProvider;

import app.runtime.ContextProvider;

import app.storage.CountryTaxLoader;
import app.storage.StorageModule;

import app.time.Clock;
import app.time.ClockModule;

import android.content.Context;

/**
 * Builds one of two products from three stored providers; kind picks both the providers and the
 * product.
 */
public final class ProviderFactory implements ValueProvider {
    public final ValueProvider first;
    public final ValueProvider second;
    public final ValueProvider third;
    public final int kind;

    /**
     * Only kinds 0 and 1 line up: the default branch here stores the clocks that get() case 0
     * expects, and case 1 stores the name and version that get()'s default expects.
     */
    public ProviderFactory(ContextProvider contextProvider, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                FieldPickerListener nameProvider = StorageModule.nameProvider;
                ProductSelectListener versionProvider = StorageModule.versionProvider;
                this.first = contextProvider;
                this.second = nameProvider;
                this.third = versionProvider;
                break;
            default:
                StringUtils wallClockProvider = ClockModule.wallClockProvider;
                BounceAnimatorListener monotonicClockProvider = ClockModule.monotonicClockProvider;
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
                return new ActionClickListener((Context) this.first.get(), (Clock) this.second.get(), (Clock) this.third.get());
            default: {
                Context context = (Context) this.first.get();
                String name = (String) this.second.get();
                // Unboxing throws NullPointerException if the version provider returns null.
                int version = (Integer) this.third.get();
                return new CountryTaxLoader(version, context, name);
            }
        }
    }
}
