// Stand-in for the settable future that R8 merged several libraries' futures into (the app's
// renamed futures.ResultFuture): CameraX's camera-provider future and WorkManager's settable futures.
// Built on androidx.concurrent's AbstractResolvableFuture.
package futures;

import androidx.concurrent.futures.AbstractResolvableFuture;

/**
 * A future completed by set / setException.
 */
public class ResultFuture<V> extends AbstractResolvableFuture<V> {

    @Override
    public boolean set(V value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }
}
