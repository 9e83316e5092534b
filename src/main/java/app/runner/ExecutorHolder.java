package app.runner;

import app.concurrent.ValueFuture;
import app.filter.FieldFilter;

/**
 * Shared future helpers of the merged code: the executor that runs a task at once on the calling
 * thread, and futures that are already complete with a value.
 */
public final class ExecutorHolder {
    /** Runs each task at once on the calling thread. */
    public static final FieldFilter executor = new FieldFilter(0);

    private ExecutorHolder() {
    }

    /** A future already complete with value. */
    public static ValueFuture immediate(Object value) {
        return new ValueFuture(value);
    }

    /** Same as {@link #immediate}. */
    public static ValueFuture immediateFuture(Object value) {
        return immediate(value);
    }
}
