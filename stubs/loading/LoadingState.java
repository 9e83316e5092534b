// Stand-in for a library internal under the renamed name the app's merged code uses (the library is
// not served, or the member is not public there). Only what the code calls.
package loading;

import items.ItemSink;

/**
 * Stand-in for a library event dispatcher: dispatch hands the sink the pending event.
 */
public class LoadingState {

    public Object pending;

    public static void dispatch(LoadingState state, ItemSink sink) {
        sink.accept(state.pending);
    }
}
