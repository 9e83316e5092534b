// Stand-in for an androidx RecyclerView internal as the app's renamed copy uses it (app.adapter); the
// real members are package-private.
package app.adapter;

import android.view.View;

/**
 * Stand-in for ViewBoundsCheck.Callback: children and the parent's bounds along one axis.
 */
public interface BoundsCallback {
    View getChildAt(int index);

    int getParentStart();

    int getMaxOffset();

    int getDecoratedTop(View view);

    int getDecoratedBottom(View view);
}
