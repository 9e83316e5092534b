/*
 * Schedules work on a transport's executor when enabled and returns without waiting. call packs
 * the transport and the completion sink into a ListHolder, then executes an ActionHandler holding
 * that holder, the same executor and a new TaskCompletionSource; it returns null whether or not
 * anything was scheduled.
 */
package app.analytics;

import app.action.ActionHandler;

import app.common.ListHolder;

import app.sink.ItemSink;

import app.work.LoadingState;
import app.work.WorkExecutors;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class TaskSubmitter implements Callable {
    /**
     * Fixed at construction; a false value makes every call a no-op.
     */
    public final boolean enabled;
    public final LoadingState transport;
    public final ItemSink completion;

    public TaskSubmitter(boolean enabled, LoadingState transport, ItemSink completion) {
        this.enabled = enabled;
        this.transport = transport;
        this.completion = completion;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // When disabled, nothing runs and the completion sink is never touched.
        if (this.enabled) {
            LoadingState transport = this.transport;
            ItemSink completion = this.completion;
            ListHolder listHolder = new ListHolder(6, transport, completion);
            // Reading the field makes sure WorkExecutors is initialised
            ExecutorService executorService = WorkExecutors.pool;
            TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
            Executor executor = transport.executor;
            executor.execute(new ActionHandler(listHolder, executor, taskCompletionSource, 5));
            taskCompletionSource.getTask();
            return null;
        }
        return null;
    }
}
