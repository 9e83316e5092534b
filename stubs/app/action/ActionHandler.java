// Stand-in for Firebase Crashlytics' Utils.callTask runnable (the app's renamed copy,
// app.action.ActionHandler; firebase-crashlytics is not served here).
package app.action;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Runs the callable (which gives a Task) and completes the TaskCompletionSource with that task's
 * outcome.
 */
public final class ActionHandler implements Runnable {

    public final Object callable;
    public final Executor executor;
    public final TaskCompletionSource completion;
    public final int kind;

    public ActionHandler(Object callable, Executor executor, TaskCompletionSource completion, int kind) {
        this.callable = callable;
        this.executor = executor;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            Object result = ((Callable) callable).call();
            if (result instanceof Task) {
                ((Task) result).addOnCompleteListener(executor, task -> {
                    if (task.isSuccessful()) {
                        completion.setResult(task.getResult());
                    } else if (task.getException() != null) {
                        completion.setException(task.getException());
                    } else {
                        completion.trySetResult(null);
                    }
                });
            } else {
                completion.setResult(result);
            }
        } catch (Exception e) {
            completion.setException(e);
        }
    }
}
