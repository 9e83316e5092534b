// Stand-in for an androidx RecyclerView internal as the app's renamed copy uses it (app.adapter).
package app.adapter;

import android.database.Observable;

/**
 * Stand-in for RecyclerView's AdapterDataObservable: the adapter's observers.
 */
public final class AdapterObservable extends Observable {
}
