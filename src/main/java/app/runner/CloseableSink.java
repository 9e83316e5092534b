package app.runner;

/**
 * Hears how a future ended (Guava's FutureCallback as the merged code uses it): its value, or the
 * failure.
 */
public interface CloseableSink {
    void onSuccess(Object result);

    void onFailure(Throwable failure);
}
