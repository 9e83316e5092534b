package app.filter;

import java.util.concurrent.Executor;

/**
 * A do-nothing callback, told apart by its kind (the upload callback of MultipartUploader), that
 * also serves as the executor which runs a task at once on the calling thread
 * (ExecutorHolder.executor).
 */
public final class FieldFilter implements Executor {
    public final int kind;

    public FieldFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final void execute(Runnable runnable) {
        runnable.run();
    }
}
