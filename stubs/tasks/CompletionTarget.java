// Stand-in for a library completion callback (the app's renamed copy, tasks.CompletionTarget).
package tasks;

/**
 * Told that a job completed.
 */
public interface CompletionTarget {
    void complete();
}
