// Stand-in for an androidx RecyclerView internal as the app's renamed copy uses it (app.adapter).
package app.adapter;

import android.view.View;

/**
 * Stand-in for OrientationHelper: measures children along one axis.
 */
public abstract class DateFieldClickListener {
    public abstract int getDecoratedStart(View view);

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getStartAfterPadding();

    public abstract int getTotalSpace();
}
