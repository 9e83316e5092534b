// Stand-in for a CameraX internal (androidx.camera is not served here) under the renamed name the
// app's copy of CameraX code uses.
package E;

import androidx.concurrent.futures.AbstractResolvableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Stand-in for CameraX's ListFuture: completes with the list of all results once every future is
 * done; with allMustSucceed a failure fails it, otherwise a failed one gives null.
 */
public final class ResultFuture extends AbstractResolvableFuture {

    public ResultFuture(ArrayList futures, boolean allMustSucceed, Executor executor) {
        final List<ListenableFuture> list = new ArrayList<>(futures);
        final Object[] results = new Object[list.size()];
        final int[] left = {list.size()};
        if (list.isEmpty()) {
            set(new ArrayList());
            return;
        }
        for (int n = 0; n < list.size(); n++) {
            final int index = n;
            final ListenableFuture f = list.get(n);
            f.addListener(() -> {
                try {
                    results[index] = f.get();
                } catch (Exception e) {
                    if (allMustSucceed) {
                        setException(e.getCause() != null ? e.getCause() : e);
                        return;
                    }
                }
                synchronized (left) {
                    if (--left[0] == 0) {
                        List all = new ArrayList();
                        for (Object r : results) {
                            all.add(r);
                        }
                        set(all);
                    }
                }
            }, executor);
        }
    }
}
