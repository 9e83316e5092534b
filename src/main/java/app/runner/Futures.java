package app.runner;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Reads the value of a finished future (Guava's getDone/getUninterruptibly as the merged code
 * uses them): waits for it without giving in to interrupts, which are kept for afterwards.
 */
public final class Futures {

    private Futures() {
    }

    /** The future's value; its failure comes as the ExecutionException. */
    public static Object getResult(Future future) throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Same as {@link #getResult}. */
    public static Object awaitResult(Future future) throws ExecutionException {
        return getResult(future);
    }
}
